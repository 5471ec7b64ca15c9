/*
 * One styling step applied to an already built popup object.
 */
package app.dialog2;

import androidx.annotation.NonNull;

public interface PopupStyler<T> {
    void apply(@NonNull T popup);
}
