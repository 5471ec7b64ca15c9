package app.reflect

/**
 * Represents an element that can carry annotations.
 */
interface Annotated {
    /**
     * The annotations on this element.
     */
    public val annotations: List<Annotation>
}
