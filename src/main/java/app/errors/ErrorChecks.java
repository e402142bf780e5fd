/*
 * Rethrows a VirtualMachineError such as OutOfMemoryError; any other throwable just returns.
 */
package app.errors;

public final class ErrorChecks {
    public static void throwIfFatal(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
    }
}
