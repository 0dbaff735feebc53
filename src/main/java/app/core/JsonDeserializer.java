package app.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonDeserializationContext;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Defines the interface for Json deserialization
 * @param <T> the type of the desired object
 */
public interface JsonDeserializer<T> {

	/**
	 * @param json
	 *            The Json data being deserialized
	 * @param typeOfT
	 *            The type of the Object to deserialize to
	 * @param context
	 *            The deserialization context
	 * @return a deserialized object of the specified type typeOfT which is a subclass of {@code T}
	 * @throws JsonParseException if json is not in the expected format of {@code typeOfT}
	 */
	public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException;
}
