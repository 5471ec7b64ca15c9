/*
 * Converts CDNUrl to and from a JSON object. write emits all ten keys in a fixed order, with JSON
 * null for absent references, while readField consumes one name and its value per call and stores
 * it on the model passed in. The set and map fields go through featureAdapter and headersAdapter,
 * built once in the constructor; string fields use Gson's built-in string adapter.
 */
package com.velbeno.gifshow.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import com.google.gson.reflect.TypeToken;

public final class CDNUrl$TypeAdapter extends StagTypeAdapter {

  public static final TypeToken<CDNUrl> typeToken = TypeToken.get(
      CDNUrl.class);
  /**
   * Resolved through the Gson passed to the constructor, so the handling of the set and its
   * elements follows whatever that instance has registered for Set<Integer>.
   */
  public final TypeAdapter<Set<Integer>> featureAdapter;
  public final TypeAdapter<Map<String, String>> headersAdapter;

  @SuppressWarnings("unchecked")
  public CDNUrl$TypeAdapter(Gson gson) {
    // getAdapter returns a wildcard-typed adapter for a parameterized token, so the cast goes
    // through TypeAdapter<?> and is unchecked.
    featureAdapter = (TypeAdapter<Set<Integer>>) (TypeAdapter<?>) gson
        .getAdapter(TypeToken.getParameterized(Set.class, Integer.class));
    TypeAdapter<String> keyTypeAdapter = TypeAdapters.STRING;
    TypeAdapter<String> valueTypeAdapter = TypeAdapters.STRING;
    // Headers are built without a Gson lookup: keys and values both use the built-in string
    // adapter, and MapInstantiator supplies the map instance.
    headersAdapter = new KnownTypeAdapters.MapTypeAdapter<>(
        keyTypeAdapter, valueTypeAdapter, new KnownTypeAdapters.MapInstantiator<>());
  }

  @Override
  public void write(JsonWriter out, Object value)
      throws IOException {
    CDNUrl model = (CDNUrl) value;
    // A null model becomes JSON null rather than an empty object.
    if (model == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("cdn");
    String mCdn = model.mCdn;
    if (mCdn != null) {
      TypeAdapters.STRING.write(out, mCdn);
    } else {
      out.nullValue();
    }
    out.name("url");
    String mUrl = model.mUrl;
    if (mUrl != null) {
      TypeAdapters.STRING.write(out, mUrl);
    } else {
      out.nullValue();
    }
    out.name("ip");
    String mIp = model.mIp;
    if (mIp != null) {
      TypeAdapters.STRING.write(out, mIp);
    } else {
      out.nullValue();
    }
    out.name("urlPattern");
    String mUrlPattern = model.mUrlPattern;
    if (mUrlPattern != null) {
      TypeAdapters.STRING.write(out, mUrlPattern);
    } else {
      out.nullValue();
    }
    out.name("freeTrafficCdn");
    // The field is a primitive boolean, so this key is always written as true or false, never
    // null.
    out.value(model.mIsFreeTrafficCdn);
    out.name("feature");
    Set<Integer> mFeature = model.mFeature;
    if (mFeature != null) {
      featureAdapter.write(out, mFeature);
    } else {
      out.nullValue();
    }
    out.name("pushCdn");
    String mPushCdn = model.mPushCdn;
    if (mPushCdn != null) {
      TypeAdapters.STRING.write(out, mPushCdn);
    } else {
      out.nullValue();
    }
    out.name("headers");
    Map<String, String> mHeaders = model.mHeaders;
    if (mHeaders != null) {
      headersAdapter.write(out, mHeaders);
    } else {
      out.nullValue();
    }
    // These two keys keep the field-style spelling, and readField matches the same strings, so
    // renaming one side alone would lose the value on a round trip.
    out.name("mResolvedUrl");
    String mResolvedUrl = model.mResolvedUrl;
    if (mResolvedUrl != null) {
      TypeAdapters.STRING.write(out, mResolvedUrl);
    } else {
      out.nullValue();
    }
    out.name("mResolverName");
    String mResolverName = model.mResolverName;
    if (mResolverName != null) {
      TypeAdapters.STRING.write(out, mResolverName);
    } else {
      out.nullValue();
    }

    out.endObject();
  }

  @Override
  public Object createModel() {
    // Reading starts from a fresh CDNUrl, so keys absent from the JSON keep whatever that
    // constructor sets.
    return new CDNUrl();
  }

  @Override
  public void readField(JsonReader in, Object value, StagTypeAdapter.FieldHook callback)
      throws IOException {
    CDNUrl model = (CDNUrl) value;
    // The reader must be positioned on a name here; each call handles exactly one name and its
    // value.
    String key = in.nextName();
    // When callback.consume returns true, the key is left to it and nothing is read here.
    boolean handled =
        callback != null && callback.consume(key, in);
    if (!handled) {
      // Keys are matched exactly and case-sensitively; a repeated key overwrites the earlier
      // value.
      switch (key) {
        case "cdn": {
          String cdn = TypeAdapters.STRING.read(in);
          model.mCdn = cdn;
          break;
        }

        case "url": {
          String url = TypeAdapters.STRING.read(in);
          model.mUrl = url;
          break;
        }

        case "ip": {
          String ip = TypeAdapters.STRING.read(in);
          model.mIp = ip;
          break;
        }

        case "urlPattern": {
          String urlPattern = TypeAdapters.STRING.read(in);
          model.mUrlPattern = urlPattern;
          break;
        }

        case "freeTrafficCdn": {
          boolean isFreeTrafficCdn = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in,
              model.mIsFreeTrafficCdn);
          model.mIsFreeTrafficCdn = isFreeTrafficCdn;
          break;
        }

        case "feature": {
          Set<Integer> feature = featureAdapter.read(in);
          model.mFeature = feature;
          break;
        }

        case "pushCdn": {
          String pushCdn = TypeAdapters.STRING.read(in);
          model.mPushCdn = pushCdn;
          break;
        }

        case "headers": {
          Map<String, String> headers = headersAdapter.read(in);
          model.mHeaders = headers;
          break;
        }

        case "mResolvedUrl": {
          String resolvedUrl = TypeAdapters.STRING.read(in);
          model.mResolvedUrl = resolvedUrl;
          break;
        }

        case "mResolverName": {
          String resolverName = TypeAdapters.STRING.read(in);
          model.mResolverName = resolverName;
          break;
        }

        // Unknown keys go to callback.unknown, or are skipped so that the stream stays aligned.
        default: {
          if (callback != null) {
            callback.unknown(key, in);
          } else {
            in.skipValue();
          }
        }
      }
    }
  }
}
