/*
 * Holds a protobuf message whose one field, number 1, is a repeated list of Bus messages, and
 * provides its parsing, serialization and builder entry points. Each static parse method creates a
 * fresh builder, merges the input into it and finishes with buildParsed. Serialization writes each
 * bus in list order, followed by any unknown fields. Initialization status and serialized size are
 * computed on first use and cached in fields where -1 means not yet computed. A shared default
 * instance with an empty bus list is set up once in a static block.
 */
package com.sydedex.mapapi.route;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class BusRouteProtoBuf$BusRoutev2 extends GeneratedMessage implements BusRouteProtoBuf$BusRoutev2OrBuilder {
    /**
     * Created through the no-init constructor, so its bus list is null until the static block
     * below fills it.
     */
    private static final BusRouteProtoBuf$BusRoutev2 defaultInstance = new BusRouteProtoBuf$BusRoutev2(true);
    public static final int BUS_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Repeated field 1, matching BUS_FIELD_NUMBER, which writeTo and getSerializedSize use as the
     * literal 1.
     */
    List<BusRouteProtoBuf$Bus> bus_;
    /**
     * Cached result of isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cached byte count, -1 until first computed; nothing in this class resets it, so a later
     * change to bus_ would not update it.
     */
    private int memoizedSerializedSize = -1;

    static {
        // Runs after defaultInstance is assigned, giving it an empty list instead of null.
        defaultInstance.initFields();
    }

    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static BusRouteProtoBuf$BusRoutev2 getDefaultInstance() {
        return defaultInstance;
    }

    public BusRouteProtoBuf$BusRoutev2 getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BusRouteProtoBuf.internal_static_BusRoutev2_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return BusRouteProtoBuf.internal_static_BusRoutev2_fieldAccessorTable;
    }

    /**
     * Leaves bus_ unset; within this class it is called only for the default instance.
     */
    private BusRouteProtoBuf$BusRoutev2(boolean noInit) {
    }

    private void initFields() {
        this.bus_ = Collections.emptyList();
    }

    BusRouteProtoBuf$BusRoutev2(BusRouteProtoBuf$BusRoutev2$Builder builder) {
        super(builder);
    }

    public List<BusRouteProtoBuf$Bus> getBusList() {
        return this.bus_;
    }

    /**
     * Returns the same list as getBusList, since each Bus also serves as its own OrBuilder view.
     */
    public List<? extends BusRouteProtoBuf$BusOrBuilder> getBusOrBuilderList() {
        return this.bus_;
    }

    public int getBusCount() {
        return this.bus_.size();
    }

    public BusRouteProtoBuf$Bus getBus(int index) {
        return this.bus_.get(index);
    }

    public BusRouteProtoBuf$BusOrBuilder getBusOrBuilder(int index) {
        return this.bus_.get(index);
    }

    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // Succeeds only if every nested Bus is initialized; with three buses where the second
        // fails, it stops after two checks and caches 0.
        for (int i = 0; i < getBusCount(); i++) {
            if (!getBus(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing; the returned value is not used here.
        getSerializedSize();
        for (int i = 0; i < this.bus_.size(); i++) {
            // Each bus is written as a length-prefixed field 1, so list order is kept on the wire.
            output.writeMessage(1, this.bus_.get(i));
        }
        // Unknown fields kept from parsing are written after the known field.
        getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        for (int i = 0; i < this.bus_.size(); i++) {
            // Counts tag, length prefix and body; a bus with a 10-byte body adds 1 + 1 + 10 = 12
            // bytes.
            size2 += CodedOutputStream.computeMessageSize(1, this.bus_.get(i));
        }
        int size3 = size2 + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size3;
        return size3;
    }

    public static BusRouteProtoBuf$BusRoutev2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return ((BusRouteProtoBuf$BusRoutev2$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static BusRouteProtoBuf$BusRoutev2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ((BusRouteProtoBuf$BusRoutev2$Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static BusRouteProtoBuf$BusRoutev2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return ((BusRouteProtoBuf$BusRoutev2$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static BusRouteProtoBuf$BusRoutev2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ((BusRouteProtoBuf$BusRoutev2$Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static BusRouteProtoBuf$BusRoutev2 parseFrom(InputStream input) throws IOException {
        return ((BusRouteProtoBuf$BusRoutev2$Builder) newBuilder().mergeFrom(input)).buildParsed();
    }

    public static BusRouteProtoBuf$BusRoutev2 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return ((BusRouteProtoBuf$BusRoutev2$Builder) newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
    }

    public static BusRouteProtoBuf$BusRoutev2 parseDelimitedFrom(InputStream input) throws IOException {
        BusRouteProtoBuf$BusRoutev2$Builder builder = newBuilder();
        // mergeDelimitedFrom returns false when the stream ends before a message starts, so the
        // method returns null rather than an empty message.
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static BusRouteProtoBuf$BusRoutev2 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        BusRouteProtoBuf$BusRoutev2$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static BusRouteProtoBuf$BusRoutev2 parseFrom(CodedInputStream input) throws IOException {
        return ((BusRouteProtoBuf$BusRoutev2$Builder) newBuilder().mergeFrom(input)).buildParsed();
    }

    public static BusRouteProtoBuf$BusRoutev2 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // No cast is needed here because this mergeFrom overload already returns the concrete
        // builder type.
        return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
    }

    public static BusRouteProtoBuf$BusRoutev2$Builder newBuilder() {
        return BusRouteProtoBuf$BusRoutev2$Builder.create();
    }

    public BusRouteProtoBuf$BusRoutev2$Builder newBuilderForType() {
        return newBuilder();
    }

    public static BusRouteProtoBuf$BusRoutev2$Builder newBuilder(BusRouteProtoBuf$BusRoutev2 prototype) {
        // Starts from an empty builder and merges the prototype's fields into it; toBuilder relies
        // on this.
        return newBuilder().mergeFrom(prototype);
    }

    public BusRouteProtoBuf$BusRoutev2$Builder toBuilder() {
        return newBuilder(this);
    }

    protected BusRouteProtoBuf$BusRoutev2$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Builder attached to a parent, used when this message is edited as a nested field of
        // another builder.
        return new BusRouteProtoBuf$BusRoutev2$Builder(parent);
    }
}
