/*
 * Serializable base for model objects with no fields; its static block only reads the clock.
 */
package app.live.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
    static {
        System.currentTimeMillis();
    }
}
