/*
 * Empty Serializable type with no fields or behaviour of its own.
 */
package app.taskconfig;

import java.io.Serializable;

public class ActionModel implements Serializable {
}
