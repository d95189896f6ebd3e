/*
 * Each get() returns a new comparator that sorts Timeline.TimestampedItem values by ascending
 * timestamp, returning -1, 0 or 1.
 */
package sorting;

public  class ComparatorProvider implements UrlModel {

	@Override
	public ItemComparator get() {
		return new ItemComparator() {
			@Override
			public int compare(Timeline.TimestampedItem item0, Timeline.TimestampedItem item1) {
				// 从小到大
				long timestamp0 = item0.getTimestamp();
				long timestamp1 = item1.getTimestamp();

				if (timestamp0 < timestamp1) {
					return -1;
				} else if (timestamp1 == timestamp0) {
					return 0;
				}
				return 1;
			}
		};
	}

}
