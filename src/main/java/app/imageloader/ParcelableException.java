/*
 * An exception that carries an error code and a timestamp and can be rebuilt from a Bundle. The
 * Bundle constructor reads fields stored under the base-36 keys of 0 to 4 and uses defaults where
 * they are missing. createCause recreates the cause by reflection from a stored class name and
 * message.
 */
package app.imageloader;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;

public class ParcelableException extends Exception implements KeyedBundle {

    public final int errorCode;
    public final long timestampMs;

    static {
        // reading the field triggers initialization of the referenced class
        androidx.constraintlayout.core.state.InitMarker instance = androidx.constraintlayout.core.state.InitMarker.INSTANCE;
    }

    public ParcelableException(Bundle bundle) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Key 2 holds the message. Key 0 holds the error code, defaulting to 1000, and key 1 holds
        // the timestamp, defaulting to the current SystemClock.elapsedRealtime().
        this(bundle.getString(ParcelableException.toBundleKey(2)),
                ParcelableException.createCause(bundle),
                bundle.getInt(ParcelableException.toBundleKey(0), 1000),
                bundle.getLong(ParcelableException.toBundleKey(1), SystemClock.elapsedRealtime()));
    }

    public ParcelableException(@Nullable String message, @Nullable Throwable cause, int errorCode, long timestampMs) {
        super(message, cause);
        this.errorCode = errorCode;
        this.timestampMs = timestampMs;
    }

    // Rebuilds the cause from its stored class name and message; falls back to a RemoteException.
    private static Throwable createCause(Bundle bundle) {
        String causeClassName = bundle.getString(ParcelableException.toBundleKey(3));
        String causeMessage = bundle.getString(ParcelableException.toBundleKey(4));
        Throwable throwable = null;
        // With no stored class name the cause stays null, not a RemoteException.
        if (!TextUtils.isEmpty(causeClassName)) {
            try {
                Class<?> causeClass = Class.forName(causeClassName, true, ParcelableException.class.getClassLoader());
                if (Throwable.class.isAssignableFrom(causeClass)) {
                    // The class needs a public constructor taking one String. Any failure here, or
                    // a class that is not a Throwable, leaves throwable null.
                    throwable = (Throwable) causeClass.getConstructor(String.class).newInstance(causeMessage);
                }
            } catch (Throwable ignored) {
                throwable = null;
            }
            if (throwable == null) {
                throwable = new RemoteException(causeMessage);
            }
        }
        return throwable;
    }

    public static String toBundleKey(int n) {
        // Base 36 keeps keys short: 0 gives "0" and 35 gives "z".
        return Integer.toString(n, 36);
    }
}
