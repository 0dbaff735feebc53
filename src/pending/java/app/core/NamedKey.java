/*
 * Pairs an optional name with an optional lookup key as a value object, built only through its
 * Builder because the constructor is private. Equality and hashing combine both fields, with null
 * counting as 0 in the hash.
 */
package app.core;

public class NamedKey {

	public final String name;

	public final LookupKey key;

	public static class Builder {

		public String name;

		public LookupKey key;

		public NamedKey build() {
			return new NamedKey(this.name, this.key);
		}
	}

	private NamedKey(String str, LookupKey lookupKey) {
		this.name = str;
		this.key = lookupKey;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof NamedKey)) {
			return false;
		}
		NamedKey namedKey = (NamedKey) obj;
		// Different hashes rule out equality early. After that both fields are compared, and null
		// matches only null.
		if (hashCode() != namedKey.hashCode()) {
			return false;
		}
		String str = this.name;
		if ((str == null && namedKey.name != null) || (str != null && !str.equals(namedKey.name))) {
			return false;
		}
		LookupKey lookupKey = this.key;
		return (lookupKey == null && namedKey.key == null) || (lookupKey != null && lookupKey.equals(namedKey.key));
	}

	@Override
	public int hashCode() {
		String str = this.name;
		int i = 0;
		int hashCode = str != null ? str.hashCode() : 0;
		LookupKey lookupKey = this.key;
		if (lookupKey != null) {
			i = lookupKey.hashCode();
		}
		return hashCode + i;
	}
}
