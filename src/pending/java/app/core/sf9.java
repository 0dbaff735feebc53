/*
 * Holds one shared instance, b; zza delegates to a, which the constructor builds, and casts the
 * result to tf9.
 */
package app.core;

public final class sf9 implements yz8 {

	public static final sf9 b = new sf9();

	public final yz8 a;

	public sf9() {
		uf9 source = new uf9();
		b09 instanceSupplier = new b09(source);
		a = vc5.J(instanceSupplier);
	}

	@Override
	public final Object zza() {
		return (tf9) a.zza();
	}
}
