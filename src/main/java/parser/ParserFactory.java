package parser;

/** The parser for a share link's platform. */
public class ParserFactory {
    public Parser getParser(String url) {
        // "douyin" anywhere in the URL, even in its query, selects the watermark swap.
        return new Parser(url.contains("douyin"));
    }
}
