/*
 * Serves as the unchecked base exception for client-side failures; as a RuntimeException it needs
 * no throws clause, and the no-argument constructor leaves message and cause null.
 */
package de.evtalor.mobile.android.exception;

import java.io.Serializable;

public class EgymClientException extends RuntimeException implements Serializable {

    private static final long serialVersionUID = 1L;

    public EgymClientException() {}

    public EgymClientException(String errorMsg, Throwable rse){
        super(errorMsg, rse);
    }

    public EgymClientException(String msg){
        super(msg);
    }

    public EgymClientException(Throwable cause) {
        super(cause);
    }

}
