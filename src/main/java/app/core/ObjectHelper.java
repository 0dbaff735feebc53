/*
 * Null-safe equality and a builder that renders an object's simple class name with listed
 * name=value pairs, such as "Point{x=1, y=2}".
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ObjectHelper {

	/**
	 * Equivalent of {@link Objects#equals} from Java 7.
	 */
	public static boolean equal(Object a, Object b) {
		// Reference equality covers two nulls, so equal(null, null) is true while equal(null, "x")
		// is false.
		return a == b || (a != null && a.equals(b));
	}

	public static final class ToStringHelper {
		public final Object reference;
		public final List<String> fields;

		public ToStringHelper(Object reference) {
			// A null reference fails at construction with "null reference" rather than later in
			// toString.
			this.reference = Objects.requireNonNull(reference, "null reference");
			this.fields = new ArrayList<>();
		}

		public ToStringHelper add(String fieldName, Object value) {
			fields.add(fieldName + "=" + value);
			return this;
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder(100);
			builder.append(reference.getClass().getSimpleName()).append('{');
			int i = 0, size = fields.size();
			while (i < size) {
				builder.append(fields.get(i));
				// The separator goes only between entries, and no fields gives "Name{}".
				if (++i < size) {
					builder.append(", ");
				}
			}
			return builder.append('}').toString();
		}
	}
}
