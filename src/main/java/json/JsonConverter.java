package json;

public class JsonConverter extends JsonMapper {
}
