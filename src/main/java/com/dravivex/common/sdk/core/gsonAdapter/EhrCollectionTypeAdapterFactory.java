/*
 * Makes Gson read collection fields leniently. create claims only Collection types and returns
 * null for a fixed set of scalar and date-like classes, for arrays, and for every non-collection
 * type, so Gson moves on to its other factories. For a collection it resolves the element type,
 * fetches that type's adapter from the same Gson instance, gets a constructor from
 * ConstructorConstructor, and passes all of them to the nested Adapter. Adapter.read turns any
 * non-array JSON value into an empty collection instead of failing, and reads arrays element by
 * element.
 */
package com.dravivex.common.sdk.core.gsonAdapter;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import com.google.gson.internal.$Gson$Types;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Collection;
import java.util.Currency;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public class EhrCollectionTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * Supplies the instance factory for each collection type; create queries it once per call and
     * the resulting constructor is stored in the Adapter.
     */
    public final ConstructorConstructor constructorConstructor;

    public EhrCollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        Class<? super T> rawType = typeToken.getRawType();
        // Types that are never treated as collections here
        ArrayList<Class> mStringClass = new ArrayList<>();
        // The list is rebuilt on every create call and matched by exact Class equality, so a
        // subclass of one of these types is not matched here.
        mStringClass.add(String.class);
        mStringClass.add(Integer.class);
        mStringClass.add(Boolean.class);
        mStringClass.add(Byte.class);
        mStringClass.add(Short.class);
        mStringClass.add(Long.class);
        mStringClass.add(Double.class);
        mStringClass.add(Float.class);
        mStringClass.add(Number.class);
        mStringClass.add(AtomicInteger.class);
        mStringClass.add(AtomicBoolean.class);
        mStringClass.add(AtomicLong.class);
        mStringClass.add(AtomicLongArray.class);
        mStringClass.add(AtomicIntegerArray.class);
        mStringClass.add(Character.class);
        mStringClass.add(StringBuilder.class);
        mStringClass.add(StringBuffer.class);
        mStringClass.add(BigDecimal.class);
        mStringClass.add(BigInteger.class);
        mStringClass.add(URL.class);
        mStringClass.add(URI.class);
        mStringClass.add(UUID.class);
        mStringClass.add(Currency.class);
        mStringClass.add(Locale.class);
        mStringClass.add(InetAddress.class);
        mStringClass.add(BitSet.class);
        mStringClass.add(Date.class);
        mStringClass.add(GregorianCalendar.class);
        mStringClass.add(Calendar.class);
        mStringClass.add(Time.class);
        mStringClass.add(java.sql.Date.class);
        mStringClass.add(Timestamp.class);
        mStringClass.add(Class.class);
        if (mStringClass.contains(rawType)) {
            return null;
        }


        // Covers generic arrays such as List<String>[] and plain arrays such as String[];
        // returning null leaves them to whichever factory Gson tries next.
        if (typeToken.getType() instanceof GenericArrayType
                ||
                (typeToken.getType() instanceof Class && ((Class) typeToken.getType()).isArray())
        ) {
            return null;
        }
        if (!Collection.class.isAssignableFrom(rawType)) {
            return null;
        }

        // For List<User> this yields User; for a raw List the element type resolves to Object.
        Type elementType = $Gson$Types.getCollectionElementType(type, rawType);
        TypeAdapter<?> elementTypeAdapter = gson.getAdapter(TypeToken.get(elementType));
        // For an interface type such as List, ConstructorConstructor provides a factory for a
        // concrete implementation.
        ObjectConstructor<T> constructor = constructorConstructor.get(typeToken);

        @SuppressWarnings({"unchecked", "rawtypes"})
        TypeAdapter<T> result = new Adapter(gson, elementType, elementTypeAdapter, constructor);
        return result;
    }

    public static final class Adapter<E> extends TypeAdapter<Collection<E>> {
        public final TypeAdapter<E> elementTypeAdapter;
        public final ObjectConstructor<? extends Collection<E>> constructor;

        public Adapter(Gson context, Type elementType,
                       TypeAdapter<E> elementTypeAdapter,
                       ObjectConstructor<? extends Collection<E>> constructor) {
            // Every element read and written goes through EhrTypeAdapterRuntimeTypeWrapper, built
            // from the context, the element adapter and the declared element type, not through
            // elementTypeAdapter directly.
            this.elementTypeAdapter =
                    new EhrTypeAdapterRuntimeTypeWrapper<E>(context, elementTypeAdapter, elementType);
            this.constructor = constructor;
        }


        @Override
        public Collection<E> read(JsonReader in) throws IOException {
            // Any non-array value is skipped and yields an empty collection
            if (in.peek() == JsonToken.NULL) {
                // A JSON null is consumed and replaced by an empty collection, so read never
                // yields null, whereas write turns a null collection back into JSON null.
                in.nextNull();
                return constructor.construct();
            }
            if (in.peek() == JsonToken.BEGIN_OBJECT) {
                // An object value is passed to GsonTools.readObject before the empty collection is
                // returned.
                GsonTools.readObject(in);
                return constructor.construct();
            }
            // Each non-array branch consumes its value before returning, keeping the reader
            // aligned; for example, "tags": 5 reads 5 as a double and gives an empty collection.
            if (in.peek() == JsonToken.NUMBER) {
                in.nextDouble();
                return constructor.construct();
            }
            if (in.peek() == JsonToken.STRING) {
                in.nextString();
                return constructor.construct();
            }
            if (in.peek() == JsonToken.NAME) {
                // Only the property name is consumed; its value remains as the next token.
                in.nextName();
                return constructor.construct();
            }
            if (in.peek() == JsonToken.BOOLEAN) {
                in.nextBoolean();
                return constructor.construct();
            }
            // Any token not matched above, such as END_OBJECT, reaches beginArray, which throws
            // IllegalStateException for a non-array token.
            Collection<E> collection = constructor.construct();
            in.beginArray();
            while (in.hasNext()) {
                E instance = (E) elementTypeAdapter.read(in);
                collection.add(instance);
            }
            in.endArray();
            return collection;
        }

        @Override
        public void write(JsonWriter out, Collection<E> collection) throws IOException {
            if (collection == null) {
                out.nullValue();
                return;
            }

            out.beginArray();
            // Elements are written in the collection's iteration order, each through the wrapper.
            for (E element : collection) {
                elementTypeAdapter.write(out, element);
            }
            out.endArray();
        }
    }
}
