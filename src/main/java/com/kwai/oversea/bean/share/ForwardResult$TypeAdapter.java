package com.kwai.oversea.bean.share;

import com.google.gson.Gson;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.KnownTypeAdapters;
import com.vimeo.stag.StagTypeAdapter;

import response.BaseResponse;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Reads and writes BaseResponse under the JSON names ret, response, platform and retcode.
 */
public final class ForwardResult$TypeAdapter extends StagTypeAdapter {

    // Resolves the bean type once when the adapter class loads.
    static {
        Type type = com.google.gson.internal.a_2.a(BaseResponse.class);
        com.google.gson.internal.a_2.e(type);
        type.hashCode();
    }

    public ForwardResult$TypeAdapter(Gson gson) {
    }

    /**
     * A null bean takes the same call used for null strings and returns before any field is read.
     */
    @Override
    public void c(JsonWriter out, Object obj) throws IOException {
        BaseResponse forwardResult = (BaseResponse) obj;
        if (forwardResult == null) {
            out.E();
            return;
        }
        out.i();
        // Fields are written in the fixed order ret, response, platform, retcode. The reader below
        // accepts them in any order.
        out.v("ret");
        out.b0((long) forwardResult.mResult);
        out.v("response");
        String str = forwardResult.mResponse;
        // A null string still gets its name written, followed by the same call used for a null
        // bean. It is not skipped.
        if (str != null) {
            TypeAdapters.r.c(out, str);
        } else {
            out.E();
        }
        out.v("platform");
        String str2 = forwardResult.mPlatform;
        if (str2 != null) {
            TypeAdapters.r.c(out, str2);
        } else {
            out.E();
        }
        out.v("retcode");
        out.b0((long) forwardResult.mResultCode);
        out.p();
    }

    /**
     * Gives the empty instance that e() then fills one name at a time.
     */
    @Override
    public Object d() {
        return new BaseResponse();
    }

    @Override
    public void e(JsonReader in, Object obj, StagTypeAdapter.b_2 filter) throws IOException {
        BaseResponse forwardResult = (BaseResponse) obj;
        String name = in.d0();
        // When a filter is given and its a() returns true, the name is left to it and the switch
        // is skipped.
        if (filter == null || !filter.a(name, in)) {
            switch (name) {
                case "response":
                    forwardResult.mResponse = TypeAdapters.r.b(in);
                    break;
                case "ret":
                    forwardResult.mResult = KnownTypeAdapters.g_2.a(in, forwardResult.mResult);
                    break;
                case "retcode":
                    forwardResult.mResultCode = KnownTypeAdapters.g_2.a(in, forwardResult.mResultCode);
                    break;
                case "platform":
                    forwardResult.mPlatform = TypeAdapters.r.b(in);
                    break;
                // Names other than the four fields go to the filter if there is one, otherwise to
                // the reader's own call. They never change a field.
                default:
                    if (filter != null) {
                        filter.b(name, in);
                    } else {
                        in.o0();
                    }
                    break;
            }
        }
    }
}
