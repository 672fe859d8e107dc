/*
 * Gives every subclass value-based equals, hashCode and toString by reading, through reflection,
 * each field declared on the object's runtime class. Only fields declared on that class itself are
 * seen, not inherited ones. Static fields such as serialVersionUID are included, so they appear in
 * toString and feed the hash. All three methods walk the getDeclaredFields array and skip a field
 * whose value cannot be read.
 */
package de.evtalor.egymapp.dto.base;

import java.io.Serializable;
import java.lang.reflect.Field;

public abstract class BaseReflectionDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    @Override
    public int hashCode() {
        // Mixes each field's name hash and value hash with the multiplier 31. For a single field
        // named x holding null, result goes from 1 to 31 + 120 = 151, then to 31 × 151 + 0 = 4681.
        int result = 1;
        for (Field field : getClass().getDeclaredFields()) {
            field.setAccessible(true);//without this NO_Access
            Object memberValue;
            try {
                memberValue = field.get(this);
            } catch (IllegalAccessException e) {
                continue;
            }
            String memberName = field.getName();
            result = 31 * result + (memberName == null ? 0 : memberName.hashCode());
            result = 31 * result + (memberValue == null ? 0 : memberValue.hashCode());
        }
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // same reference
        if (obj == this) {
            return true;
        }

        // is null
        if (obj == null) {
            return false;
        }

        // clazz of obj is a different clazz than 'this'
        if (getClass() != obj.getClass()) {
            return false;
        }

        try {
            for (Field field : getClass().getDeclaredFields()) {
                field.setAccessible(true);//without this NO_Access
                Object memberValue;
                Object otherMemberValue;

                try {
                    memberValue = field.get(this);
                    otherMemberValue = field.get(obj);

                    if (memberValue == null) {
                        if (otherMemberValue != null) {
                            return false;
                        }
                    } else if (!memberValue.equals(otherMemberValue)) {
                        return false;
                    }
                } catch (IllegalAccessException e) {
                    continue;
                }
            }
        } catch (RuntimeException e) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();
        builder.append(getClass().getSimpleName());
        builder.append("(\t");
        Field[] fields = this.getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            Object value;
            try {
                value = field.get(this);
            } catch (IllegalAccessException e) {
                continue;
            }
            String key = field.getName();
            builder.append("\t");
            builder.append(key);
            builder.append("=");

            // String.valueOf turns null into the text null, so an unset field named type appends
            // \ttype=null; to the output.
            String formattedValue = String.valueOf(value);

            builder.append(formattedValue);
            builder.append(";");
        }
        builder.append(")\n");

        return builder.toString();
    }
}
