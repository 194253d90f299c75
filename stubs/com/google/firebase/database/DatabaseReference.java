// Stand-in for the Firebase Realtime Database client: a node of the JSON tree that
// FirebaseDatabase reads from its file.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.Reader;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DatabaseReference {
	
	private final String path;
	
	private final Set<ChildEventListener> listeners = new HashSet<>();
	
	DatabaseReference(String path) {
		this.path = path;
	}
	
	/**
	 * Like the service, hands each child of this node to the listener later on the main thread:
	 * onChildAdded for every child, or onCancelled when the store can't be read; nothing once the
	 * listener is removed.
	 */
	public ChildEventListener addChildEventListener(final ChildEventListener listener) {
		listeners.add(listener);
		// Children are delivered once, unlike Firebase, which keeps calling onChildAdded,
		// onChildChanged and onChildRemoved as data changes.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!listeners.contains(listener)) {
					return;
				}
				JsonElement node;
				String file = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
				try (Reader reader = new FileReader(file)) {
					node = JsonParser.parseReader(reader);
				} catch (Exception e) {
					listener.onCancelled(new DatabaseError(DatabaseError.DISCONNECTED, "Can't read the database " + file + ": " + e));
					return;
				}
				for (String key : path.split("/")) {
					node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
				}
				if (node == null || !node.isJsonObject()) {
					return;
				}
				String previous = null;
				for (Map.Entry<String, JsonElement> child : node.getAsJsonObject().entrySet()) {
					listener.onChildAdded(new DataSnapshot(child.getKey(), child.getValue()), previous);
					previous = child.getKey();
				}
			}
		});
		return listener;
	}
	
	public void removeEventListener(ChildEventListener listener) {
		listeners.remove(listener);
	}
}
