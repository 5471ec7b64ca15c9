package ui

/** A fragment that hosts the media preview in its own view (R.id.preview_frame). */
interface PreviewContainer
