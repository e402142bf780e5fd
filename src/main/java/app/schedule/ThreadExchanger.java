package app.schedule;

import java.util.concurrent.Exchanger;

public final class ThreadExchanger<V> extends Exchanger<V> {
}
