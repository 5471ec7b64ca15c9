// Stand-in for the editor SDK's EditorSdk2InternalErrorException: thrown when the SDK rejects a project.
package com.kwai.video.editorsdk2;

public class EditorSdk2InternalErrorException extends Exception {
    public EditorSdk2InternalErrorException(String message) {
        super(message);
    }
}
