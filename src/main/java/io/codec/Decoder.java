/*
 * Declares the read side of the codec: primitives and strings are fetched by descriptor plus
 * element index, and readNested returns a Value for an element. Object reads take a Serializer
 * plus the previously decoded value. Byte, char, short, double and nested reads use
 * ElementDescriptor, the rest use Descriptor, and readSize and skipField work on a whole
 * descriptor.
 */
package io.codec;

import elements.ElementDescriptor;

import modules.SerialModule;

import serialization.Descriptor;

import serializers.Serializer;

public interface Decoder {

    byte readByteAt(ElementDescriptor descriptor, int index);

    char readCharAt(ElementDescriptor descriptor, int index);

    Value readNested(ElementDescriptor descriptor, int index);

    SerialModule getSerializer();

    short readShortAt(ElementDescriptor descriptor, int index);

    double readDoubleAt(ElementDescriptor descriptor, int index);

    boolean readBooleanAt(Descriptor descriptor, int index);

    void skipField(Descriptor descriptor);

    void reset();

    float readFloatAt(Descriptor descriptor, int index);

    int readIntAt(Descriptor descriptor, int index);

    Object readNullableField(Descriptor descriptor, int index, Serializer serializer, Object previousValue);

    Object readObjectField(Descriptor descriptor, int index, Serializer serializer, Object previousValue);

    long readLongAt(Descriptor descriptor, int index);

    String readStringAt(Descriptor descriptor, int index);

    int readSize(Descriptor descriptor);

}
