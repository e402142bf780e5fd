package parser;

/** A page that can't be read. */
public class HtmlParseException extends RuntimeException {
}
