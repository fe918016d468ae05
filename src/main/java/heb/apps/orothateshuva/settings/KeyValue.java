/*
 * Mutable generic holder pairing one key with one value; both stay null until set.
 */
package heb.apps.orothateshuva.settings;

public class KeyValue<K, V> {

	private K key;
	private V value;

	public void setKey(K key) {
		this.key = key;
	}

	public K getKey() {
		return key;
	}

	public void setValue(V value) {
		this.value = value;
	}

	public V getValue() {
		return value;
	}

}
