/*
 * Converts a Privilege, a holder of seven nested resources, to and from a JSON object with one key
 * per resource. Each nested resource is delegated to an adapter fetched from Gson in the
 * constructor. The medal, fans group and identity adapters come from the public type tokens of
 * their stag adapters, and the other four come from lookups by class. write emits every key in a
 * fixed order. readField reads one key per call by handing the whole nested value to the matching
 * adapter and storing the result on the Privilege it is given, which starts with every resource
 * null when it comes from createModel().
 */
package com.velbeno.gifshow.entity;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.stag.StagTypeAdapter;

import app.adapters.AdminResource;
import app.adapters.CommentResource;
import app.adapters.EnterRoomResource;
import app.adapters.FansGroupResource;
import app.adapters.IdentityResource;
import app.adapters.MedalResource;
import app.adapters.Privilege;
import app.adapters.VipResource;

import java.io.IOException;
import java.util.Objects;

public final class Privilege$TypeAdapter extends StagTypeAdapter {
    /**
     * Type token for Privilege itself, in the same style as the public typeToken fields that the
     * resource adapters expose.
     */
    public static final TypeToken<Privilege> privilegeToken = TypeToken.get(Privilege.class);

    /**
     * The seven adapter fields are final and set only in the constructor, one per nested resource
     * key.
     */
    public final TypeAdapter<AdminResource> adminResourceAdapter;
    public final TypeAdapter<CommentResource> commentResourceAdapter;
    public final TypeAdapter<EnterRoomResource> enterRoomResourceAdapter;
    public final TypeAdapter<FansGroupResource> fansGroupResourceAdapter;
    public final TypeAdapter<IdentityResource> identityResourceAdapter;
    public final TypeAdapter<MedalResource> medalResourceAdapter;
    public final TypeAdapter<VipResource> vipResourceAdapter;

    /**
     * Adapters are fetched from the given Gson once, here, and reused on every call: the stag
     * resource adapters by their type tokens, the other resources through Gson's own adapters.
     */
    public Privilege$TypeAdapter(Gson gson) {
        // Each lookup happens before any read or write. So a Gson that cannot produce an adapter
        // for one of these types fails while this adapter is being built, not midway through a
        // document.
        this.medalResourceAdapter = gson.getAdapter(MedalResource$TypeAdapter.typeToken);
        this.fansGroupResourceAdapter = gson.getAdapter(FansGroupResource$TypeAdapter.typeToken);
        this.identityResourceAdapter = gson.getAdapter(IdentityResource$TypeAdapter.typeToken);
        this.enterRoomResourceAdapter = gson.getAdapter(EnterRoomResource.class);
        this.commentResourceAdapter = gson.getAdapter(CommentResource.class);
        this.adminResourceAdapter = gson.getAdapter(AdminResource.class);
        this.vipResourceAdapter = gson.getAdapter(VipResource.class);
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public void write(JsonWriter writer, Object object) throws IOException {
        Privilege privilege = (Privilege) object;
        if (privilege == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // All seven keys are always written, in this order. A missing resource becomes writer.nullValue()
        // after its key rather than an omitted key.
        writer.name("medal_resource");
        MedalResource medalResource = privilege.getMedalResource();
        if (medalResource != null) {
            // The nested adapter writes the complete value for this key. For a medal, that is the
            // three-key object produced by MedalResource$TypeAdapter.
            this.medalResourceAdapter.write(writer, medalResource);
        } else {
            writer.nullValue();
        }
        writer.name("fans_group_resource");
        FansGroupResource fansGroupResource = privilege.getFansGroupResource();
        if (fansGroupResource != null) {
            this.fansGroupResourceAdapter.write(writer, fansGroupResource);
        } else {
            writer.nullValue();
        }
        writer.name("identity_resource");
        IdentityResource identityResource = privilege.getIdentityResource();
        if (identityResource != null) {
            this.identityResourceAdapter.write(writer, identityResource);
        } else {
            writer.nullValue();
        }
        writer.name("enter_room_resource");
        EnterRoomResource enterRoomResource = privilege.getEnterRoomResource();
        if (enterRoomResource != null) {
            // Resources looked up by class are written by whatever adapter Gson chose for that
            // class, so their keys and shape are decided there.
            this.enterRoomResourceAdapter.write(writer, enterRoomResource);
        } else {
            writer.nullValue();
        }
        writer.name("comment_resource");
        CommentResource commentResource = privilege.getCommentResource();
        if (commentResource != null) {
            this.commentResourceAdapter.write(writer, commentResource);
        } else {
            writer.nullValue();
        }
        writer.name("admin_resource");
        AdminResource adminResource = privilege.getAdminResource();
        if (adminResource != null) {
            this.adminResourceAdapter.write(writer, adminResource);
        } else {
            writer.nullValue();
        }
        writer.name("vip_resource");
        VipResource vipResource = privilege.getVipResource();
        if (vipResource != null) {
            this.vipResourceAdapter.write(writer, vipResource);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public Object createModel() {
        // All seven resources start null. A key missing from the input therefore stays null, and
        // write later emits null for it rather than dropping the key.
        return new Privilege(null, null, null, null, null, null, null);
    }

    @Override // com.vimeo.stag.StagTypeAdapter
    public void readField(JsonReader reader, Object object, StagTypeAdapter.FieldHook delegate) throws IOException {
        Privilege privilege = (Privilege) object;
        String fieldName = reader.nextName();
        // The delegate sees each name first. If its consume() returns true, no resource is assigned
        // here.
        if (delegate == null || !delegate.consume(fieldName, reader)) {
            Objects.requireNonNull(fieldName);
            switch (fieldName) {
                case "comment_resource":
                    // The nested adapter consumes the whole value after the name. That leaves the
                    // reader on the next name, which the next readField call expects.
                    privilege.setCommentResource(this.commentResourceAdapter.read(reader));
                    return;
                case "medal_resource":
                    // Medal, identity and fans group values are read by the adapters fetched
                    // through their stag type tokens, so their inner key names are the ones those
                    // adapters list.
                    privilege.setMedalResource(this.medalResourceAdapter.read(reader));
                    return;
                case "identity_resource":
                    privilege.setIdentityResource(this.identityResourceAdapter.read(reader));
                    return;
                case "admin_resource":
                    privilege.setAdminResource(this.adminResourceAdapter.read(reader));
                    return;
                case "enter_room_resource":
                    privilege.setEnterRoomResource(this.enterRoomResourceAdapter.read(reader));
                    return;
                case "fans_group_resource":
                    privilege.setFansGroupResource(this.fansGroupResourceAdapter.read(reader));
                    return;
                case "vip_resource":
                    // The case order here differs from the write order. This does not matter,
                    // because the switch matches by name.
                    privilege.setVipResource(this.vipResourceAdapter.read(reader));
                    return;
                // Unknown names leave the Privilege unchanged and are passed on to the delegate or
                // to reader.skipValue().
                default:
                    if (delegate != null) {
                        delegate.unknown(fieldName, reader);
                        return;
                    } else {
                        reader.skipValue();
                        return;
                    }
            }
        }
    }
}
