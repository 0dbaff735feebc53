/*
 * Flag whose value is parsed from a String into a Double; text that is not a number gives null
 * instead of failing.
 */
package app.core;

public final class DoubleFlag extends BaseFlag<Double> {

	public DoubleFlag(FlagConfig config, Double defaultValue) {
		super(config, "measurement.test.double_flag", defaultValue);
	}

	@Override
	public final Double parseValue(Object value) {
		Double result = null;
		try {
			result = Double.parseDouble((String) value);
		} catch (NumberFormatException e) {
			getName();
		}
		return result;
	}

}
