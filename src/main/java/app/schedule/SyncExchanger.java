/*
 * Exchanger for use on a single thread that never blocks: exchange ignores its argument and
 * returns the stored value, then clears it so the value is handed out once.
 */
package app.schedule;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

public final class SyncExchanger<V> extends Exchanger<V> {

	public V exchangeValue;

	@Override
	public final V exchange(V v) {
		try {
			return exchangeValue;
		} finally {
			exchangeValue = null;
		}
	}

	@Override
	public final V exchange(V x, long timeout, TimeUnit unit) {
		return exchange(exchangeValue);
	}

}
