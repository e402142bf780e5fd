/*
 * Static helpers for Android code. They inflate a view binding by reflection and pick texture
 * coordinates for a rotation and flips. They also write log lines and run element handlers while
 * collecting their failures. Through INSTANCE, the class acts as a ValueParser that reads a scaled
 * point from JSON. It also lazily creates one shared executor for the main looper.
 */
package app.schedule;

import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import app.callback.ElementHandler;

import app.marker.Marker;

import app.parse.ValueParser;

public final class AppUtils implements ValueParser {
	public static volatile MainThreadExecutor mainInstance;
	public static volatile boolean debugEnabled;
	public static final Marker STATE_NONE = new Marker("NONE");
	public static final Marker STATE_PENDING = new Marker("PENDING");

	/**
	 * Four x,y pairs each; textureCoords selects one of these sets by rotation ordinal and returns
	 * it unchanged when no flip is asked for.
	 */
	public static final float[] COORDS_DEFAULT = new float[]{0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F};
	public static final float[] COORDS_ROTATION_90 = new float[]{1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F};
	public static final float[] COORDS_ROTATION_180 = new float[]{1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F};
	public static final float[] COORDS_ROTATION_270 = new float[]{0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F, 1.0F};
	public static final AppUtils INSTANCE = new AppUtils();
	public static final Marker STATE_REMOVED_TASK = new Marker("REMOVED_TASK");
	public static final Marker STATE_CLOSED_EMPTY = new Marker("CLOSED_EMPTY");

	// inflates the binding named by the last ViewBinding type argument of the superclass
	public static ViewBinding inflateBinding(Class type, LayoutInflater inflater, ViewGroup parent) {
		ParameterizedType genericSuperclass = (ParameterizedType) type.getGenericSuperclass();
		Objects.requireNonNull(genericSuperclass);
		Type[] typeArguments = genericSuperclass.getActualTypeArguments();
		ViewBinding binding = null;
		Class bindingClass = null;
		// If several arguments are ViewBinding types, the last one wins.
		for (Type argument : typeArguments) {
			if (argument instanceof Class) {
				Class candidate = (Class) argument;
				if (ViewBinding.class.isAssignableFrom(candidate)) {
					bindingClass = candidate;
				}
			}
		}
		if (bindingClass != null) {
			try {
				// Calls the binding's static inflate with attachToParent false, so the view is not
				// added to parent here.
				binding = (ViewBinding) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
						.invoke(null, inflater, parent, Boolean.FALSE);
			} catch (Exception e) {
				// A reflective failure is only printed; binding stays null and the check below
				// then throws NullPointerException.
				e.printStackTrace();
			}
		}
		Objects.requireNonNull(binding);
		return binding;
	}

	public static float[] textureCoords(app.render.TextureRotation rotation, boolean flipX, boolean flipY) {
		float[] coords;
		// Ordinals 1 to 3 choose the rotated sets; ordinal 0 and any other value fall back to the
		// default set.
		switch (rotation.ordinal()) {
			case 1:
				coords = COORDS_ROTATION_90;
				break;
			case 2:
				coords = COORDS_ROTATION_180;
				break;
			case 3:
				coords = COORDS_ROTATION_270;
				break;
			default:
				coords = COORDS_DEFAULT;
				break;
		}

		if (flipX) {
			// A new array is built so the shared constants are never changed; flipping x touches
			// the even indices, so the default set becomes {1,1,0,1,1,0,0,0}.
			coords = new float[]{
					flipCoord(coords[0]), coords[1], flipCoord(coords[2]), coords[3],
					flipCoord(coords[4]), coords[5], flipCoord(coords[6]), coords[7],
			};
		}

		if (flipY) {
			coords = new float[]{
					coords[0], flipCoord(coords[1]), coords[2], flipCoord(coords[3]),
					coords[4], flipCoord(coords[5]), coords[6], flipCoord(coords[7]),
			};
		}

		return coords;
	}

	public static float flipCoord(float coordinate) {
		// Only an exact 0 maps to 1; every other value, including fractions, maps to 0.
		return (coordinate == 0F) ? 1F : 0F;
	}


	public static void logError(Throwable throwable) {
		logLine(Log.ERROR, throwable, null);
	}

	public static void logDebug(String message, Object... args) {
		if (debugEnabled) {
			logLine(Log.DEBUG, null, message, args);
		}
	}


	public static final app.channel.ElementDeliveryException invokeSafely(
			ElementHandler elemHandler,
			Object element,
			app.channel.ElementDeliveryException previous) {
		try {
			elemHandler.invoke(element);
		} catch (Throwable e) {
			// The first failure, or a repeat of the throwable already wrapped, starts a new
			// exception. A different later failure is added as suppressed to the previous one,
			// which is returned so one exception collects them all.
			if (previous == null || previous.getCause() == e) {
				return new app.channel.ElementDeliveryException("Exception in undelivered element handler for " + element, e);
			} else {
				app.errorutil.ExceptionLinks.addSuppressed(previous, e);
			}
		}
		return previous;
	}

	@Override
	public Object parse(app.json.JsonCursor reader, float multiplier) throws app.json.JsonReadException {
		// token kind 1 opens an array
		boolean inArray = reader.peekToken() == 1;
		if (inArray) reader.beginArray();
		// Only the first two numbers are used; any extra values are skipped so the reader ends
		// past the whole value.
		float x = (float) reader.nextDouble();
		float y = (float) reader.nextDouble();
		while (reader.hasNext()) {
			reader.skipValue();
		}
		if (inArray) reader.endArray();
		// Values are read as percentages and scaled: input [50, 20] with multiplier 2 gives the
		// point (1.0, 0.4).
		return new app.geometry.FloatPoint(x / 100F * multiplier, y / 100F * multiplier);
	}


	public static MainThreadExecutor getMainInstance() {
		// Double-checked locking on the volatile field creates at most one executor even when
		// several threads call this at once.
		if (mainInstance == null) {
			synchronized (AppUtils.class) {
				if (mainInstance == null) {
					mainInstance = new MainThreadExecutor(Looper.getMainLooper());
				}
			}
		}
		return mainInstance;
	}

	public static void logLine(int level, Throwable error, String message, Object... formatArgs) {
		// Formatting runs only when arguments are given, so a message with no arguments is logged
		// as written.
		if (formatArgs.length > 0) {
			message = String.format(message, formatArgs);
		}
		if (error != null) {
			// With no message, the throwable's own message is used, and its stack trace is
			// appended on the next line.
			if (message == null) message = error.getMessage();
			message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(error));
		}
		Log.println(level, "\ufeb5\ufeb1\ufeed\u0639", message);
	}
}
