/*
 * Declares index-addressed writes, the counterpart of Decoder: each value goes to an element of a
 * descriptor, and object fields go through a Serializer. beginNested returns an Emitter for a
 * nested element, so Encoder and Emitter call into each other for nested structures.
 */
package io.codec;

import elements.ElementDescriptor;

import serialization.Descriptor;

import serializers.Serializer;

public interface Encoder {

    void writeDoubleAt(ElementDescriptor descriptor, int index, double value);

    void writeBooleanAt(Descriptor descriptor, int index, boolean value);

    void writeFloatAt(Descriptor descriptor, int index, float value);

    void writeByteAt(ElementDescriptor descriptor, int index, byte value);

    Emitter beginNested(ElementDescriptor descriptor, int index);

    void writeCharAt(ElementDescriptor descriptor, int index, char value);

    boolean hasField(Descriptor descriptor);

    /**
     * Unlike the other writers, this takes the index first and the descriptor last, as does
     * writeIntAt.
     */
    void writeStringAt(int index, String value, Descriptor descriptor);

    void writeShortAt(ElementDescriptor descriptor, int index, short value);

    void flush(Descriptor descriptor);

    void writeIntAt(int index, int value, Descriptor descriptor);

    void writeNullableField(Descriptor descriptor, int index, Serializer serializer, Object value);

    void writeObjectField(Descriptor descriptor, int index, Serializer serializer, Object value);

    void writeLongAt(Descriptor descriptor, int index, long value);

}
