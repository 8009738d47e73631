/*
 * Declares a decoded element read through typed accessors. isNull reports absence, withField and
 * indexOf look things up by descriptor, and decoderFor opens a Decoder.
 */
package io.codec;

import serialization.Descriptor;

import serializers.Serializer;

public interface Value {

    void release();

    short asShort();

    boolean asBoolean();

    Decoder decoderFor(Descriptor structEncoder);

    byte asByte();

    long asLong();

    double asDouble();

    boolean isNull();

    char asChar();

    Object materialize(Serializer serializer);

    String asString();

    int indexOf(Descriptor fieldName);

    Value withField(Descriptor fieldName);

    float asFloat();

    int asInt();
}
