/*
 * A flat message of error text and coordinates; strings start as "" and the coordinates as 0.0
 * until the sender sets them.
 */
package com.kuaishou.client.log.packages.nano;

import com.kuaishou.protobuf.log.nano.FieldOrderNano;

/**
 * Location and error details of the common package.
 */
public final class ErrorInfo extends FieldOrderNano {
    public String errorStack = "";
    public String errorMessage = "";
    public double longitude;
    public double latitude;
    public String errorName = "";
    public String errorSource = "";
    public String errorType = "";
    public String errorDetail = "";
}
