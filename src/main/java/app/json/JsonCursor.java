package app.json;

public interface JsonCursor {
    int peekToken();

    void beginArray();

    void endArray();

    double nextDouble();

    boolean hasNext();

    void skipValue();
}
