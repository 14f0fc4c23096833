/*
 * Stand-in for the Hades design manager: opens the files of a design and creates components by
 * class name.
 */
package hades.manager;

import hades.simulator.SimObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DesignManager {

	private static final DesignManager designManager = new DesignManager();

	public static DesignManager getDesignManager() {
		return designManager;
	}

	/**
	 * Opens a file of the design by its name: from the working directory, else as a class-path
	 * resource beside owner's class. Throws IOException where neither exists.
	 */
	public InputStream getInputStream(Object owner, String name) throws IOException {
		File file = new File(name);
		if (file.isFile())
			return new FileInputStream(file);
		InputStream in = owner == null ? null : owner.getClass().getResourceAsStream(name);
		if (in == null)
			throw new IOException("not found: " + name);
		return in;
	}

	public SimObject getSimObject(String className) throws ReflectiveOperationException {
		return (SimObject) Class.forName(className).getDeclaredConstructor().newInstance();
	}
}
