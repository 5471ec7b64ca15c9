package json.codec;

import java.lang.reflect.Type;

/**
 * JSON codec. parseJsonAs takes a Type so generic targets such as List<T> keep their element type.
 */
public interface JsonCodec {

    /**
     * 反序列化json数据
     *
     * @param <R> 返回对象
     */
    <R> R parseJson(String json);

    /**
     * 根据type类型，将json转换为D对象
     *
     * @param <D> 返回对象
     */
    <D> D parseJsonAs(String json, Type type);

    /**
     * 序列化object对象
     */
    String toJson(Object object);

}
