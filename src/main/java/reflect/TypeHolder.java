package reflect;

public abstract class TypeHolder<T> extends typeinfo.TypeHolder<T> {
}
