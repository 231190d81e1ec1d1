/*
 * Keeps one lazily built Gson whose String adapter reads JSON null as an empty string and still
 * writes a null String as JSON null. Other types use Gson's built-in adapters.
 */
package app.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class GsonHolder {
   public static Gson gson;
   public static GsonHolder instance;

   /**
    * Creation runs under the class lock, so concurrent first calls share one instance.
    */
   public static GsonHolder getInstance() {
      synchronized(GsonHolder.class) {
         if (instance == null) {
            instance = new GsonHolder();
         }
      }

      return instance;
   }

   /**
    * The Gson lives in a static field, so it is built on the first call and reused after that.
    */
   public Gson getGson() {
      if (gson == null) {
         gson = (new GsonBuilder()).registerTypeAdapterFactory(new GsonHolder.StringAdapterFactory()).create();
      }

      return gson;
   }

   // Supplies StringNullAdapter for String fields only.
   public class StringAdapterFactory<T> implements TypeAdapterFactory {
      @Override
      public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> token) {
         Class rawType = token.getRawType();
         // Returning null for every other type makes Gson fall back to its default adapters.
         return rawType == String.class ? (TypeAdapter<T>)new GsonHolder.StringNullAdapter() : null;
      }
   }

   // Reads JSON null as an empty string.
   public class StringNullAdapter extends TypeAdapter<String> {
      @Override
      public String read(JsonReader reader) throws IOException {
         String value;
         if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            value = "";
         } else {
            // A number token comes back as its text, so 42 becomes "42".
            value = reader.nextString();
         }

         return value;
      }

      @Override
      public void write(JsonWriter writer, String value) throws IOException {
         if (value == null) {
            writer.nullValue();
         } else {
            writer.value(value);
         }

      }
   }
}
