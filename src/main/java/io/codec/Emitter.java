/*
 * Declares a stream-style writer: put methods write one value without an index, and beginField
 * selects the descriptor element to write next. encoderFor, beginEncoding and beginNestedField
 * hand off to an Encoder or to a nested Emitter.
 */
package io.codec;

import modules.SerialModule;

import serialization.Descriptor;

import serializers.Serializer;

public interface Emitter {

    void putLong(long value);

    void beginField(Descriptor descriptor, int index);

    void putByte(byte value);

    Encoder encoderFor(Descriptor descriptor);

    void putObject(Serializer serializer, Object value);

    void putBoolean(boolean value);

    void finish();

    Emitter beginNestedField(Descriptor descriptor);

    void putFloat(float value);

    void clear();

    void putDouble(double value);

    Encoder beginEncoding(Descriptor descriptor);

    void putShort(short value);

    void putInt(int value);

    void putChar(char value);

    void putString(String value);

    SerialModule getSerializer();

}
