package u632ufecdu62fu62c;

public abstract class ufeddu628u640u642_2<T> extends typeinfo.TypeHolder<T> {
}
