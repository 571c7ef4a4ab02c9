/*
 * Starts stubs/server.py with python3 before each test, waits until its port accepts connections
 * and writes its address to server_url, so every JsonHttpHandler request goes to it. After the
 * test the process is killed and its output file deleted. The static helpers let a test repoint
 * the server setting, point it at a dead port and drive Robolectric's main looper until a
 * condition holds.
 */
package com.weldelio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * A test rule that runs stubs/server.py on a free port and points the app's "server_url" setting
 * at it.
 */
public final class ServerStub extends ExternalResource {

	@Override
	protected void before() throws Exception {
		// The port is found by opening and closing a socket, then handed to the script as its
		// argument.
		int port = freePort();
		output = File.createTempFile("stub", ".out");
		// stdout and stderr go to one temporary file, which output() reads back.
		process = new ProcessBuilder("python3", "stubs/server.py", String.valueOf(port))
				.redirectErrorStream(true).redirectOutput(output).start();
		long deadline = System.currentTimeMillis() + 10000;
		// Polls every 50 ms for up to 10 s; the first successful connection means the script is
		// listening.
		while (true) {
			try (Socket socket = new Socket("127.0.0.1", port)) {
				break;
			} catch (Exception e) {
				assertTrue("stub did not start", System.currentTimeMillis() < deadline);
				Thread.sleep(50);
			}
		}
		setServer("http://127.0.0.1:" + port + "/");
	}

	public String output() throws Exception {
		return new String(Files.readAllBytes(output.toPath()), "UTF-8");
	}

	/**
	 * Kills the process and waits for it to end, so a test can check how the app behaves once the
	 * server is gone.
	 */
	public void stop() throws Exception {
		process.destroy();
		process.waitFor();
	}

	@Override
	protected void after() {
		process.destroy();
		output.delete();
	}

	public static SharedPreferences settings() {
		// Mode 0 is MODE_PRIVATE; these are the same preferences AppConfig and PreferenceUtil
		// read.
		return RuntimeEnvironment.getApplication().getSharedPreferences("DHotelService", 0);
	}

	public static void setServer(String url) {
		// commit writes synchronously, so the setting is in place before the next request is
		// built.
		settings().edit().putString("server_url", url).commit();
	}

	/** Points the app at a port where nothing listens. */
	public static void setNoServer() throws Exception {
		// The freshly closed port has nothing listening, so requests fail to connect and reach
		// onFailure.
		setServer("http://127.0.0.1:" + freePort() + "/");
	}

	private static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			// Port 0 asks the system for any free port; the socket is closed on return so the
			// caller can use the port.
			return socket.getLocalPort();
		}
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	public static void waitFor(BooleanSupplier condition) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			// idle runs the tasks posted to the main looper, which is where JsonHttpHandler and
			// SmartImageView deliver their results.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// A last idle runs tasks posted while the final check was made.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Process process;
	private File output;
}
