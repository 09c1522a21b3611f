package x.stub;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL11;

/**
 * Stand-in for the device's OpenGL ES 1.x driver, which this machine does not have: a GL11 that
 * draws nothing, hands out fresh texture names from glGenTextures and records each call with its
 * arguments (a float buffer as a copy of its contents) so that a run can read what was drawn.
 */
public class RecordingGL implements InvocationHandler {
	public static class Call {
		public final String name;
		public final Object[] args;

		Call(String name, Object[] args) {
			this.name = name;
			this.args = args;
		}

		public float f(int i) {
			return ((Number) args[i]).floatValue();
		}

		public int i(int i) {
			return ((Number) args[i]).intValue();
		}
	}

	public final ArrayList<Call> calls = new ArrayList<Call>();
	public final GL11 gl = (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(),
			new Class<?>[] { GL11.class }, this);
	private int nextTexture = 1;

	public Object invoke(Object proxy, Method method, Object[] args) {
		if (method.getDeclaringClass() == Object.class)
			return method.getName().equals("equals") ? proxy == args[0]
					: method.getName().equals("hashCode") ? System.identityHashCode(proxy)
							: "RecordingGL";
		args = args == null ? new Object[0] : args.clone();
		if (method.getName().equals("glGenTextures") && args[1] instanceof int[])
			for (int k = 0; k < (Integer) args[0]; k++)
				((int[]) args[1])[(Integer) args[2] + k] = nextTexture++;
		for (int k = 0; k < args.length; k++)
			if (args[k] instanceof FloatBuffer) {
				FloatBuffer copy = ((FloatBuffer) args[k]).duplicate();
				float[] values = new float[copy.limit() - copy.position()];
				copy.get(values);
				args[k] = values;
			}
		calls.add(new Call(method.getName(), args));
		Class<?> type = method.getReturnType();
		return type == boolean.class ? false : type == int.class ? 0 : null;
	}

	public ArrayList<Call> named(String name) {
		ArrayList<Call> found = new ArrayList<Call>();
		for (Call call : calls)
			if (call.name.equals(name))
				found.add(call);
		return found;
	}
}
