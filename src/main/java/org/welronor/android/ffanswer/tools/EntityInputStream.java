package org.welronor.android.ffanswer.tools;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

// Reads the documents and dictionaries kept on shared storage: only the entity classes and the
// collections and values they hold are resolved.
public class EntityInputStream extends ObjectInputStream {

	public EntityInputStream(InputStream in) throws IOException {
		super(in);
	}

	@Override
	protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
		String name = desc.getName();
		// Every class in the stream passes here, including collection element types. A new field
		// type must be added here, or reading fails with InvalidClassException.
		if (!name.startsWith("org.misaza.yd.app.ffeasy.entity.") && !name.startsWith("java.lang.")
				&& !name.equals("java.util.ArrayList") && !name.equals("java.util.HashMap")) {
			throw new InvalidClassException(name, "Unexpected serialized class");
		}
		return super.resolveClass(desc);
	}
}
