package reflect;

public abstract class TypeToken<T> extends typeinfo.TypeHolder<T> {
}
