/*
 * Implements any callback interface through a dynamic proxy and logs each call as an array: the
 * method name, then its arguments. Calls may come from other threads, so every access to the log
 * is synchronized and each new entry wakes waiters with notifyAll. Tests use await to block until
 * enough calls of one method have arrived, and calls to inspect them without waiting.
 */
package com.milerio;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.fail;

/**
 * Records the calls made on a callback interface: {@code recorder.as(CallBack.R2000.class)}.
 */
public class Recorder implements InvocationHandler {
    private final List<Object[]> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> T as(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this);
    }

    @Override
    public synchronized Object invoke(Object proxy, Method method, Object[] args) throws Exception {
        // Object methods such as toString, equals and hashCode run on the recorder itself instead
        // of being logged, so proxies still behave in messages and collections.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        Object[] call = new Object[1 + (args == null ? 0 : args.length)];
        call[0] = method.getName();
        if (args != null) {
            System.arraycopy(args, 0, call, 1, args.length);
        }
        calls.add(call);
        notifyAll();
        // Every logged call returns null, so this only suits methods that return void or objects;
        // a primitive return type would fail on unboxing.
        return null;
    }

    //waits up to 5 s for the count-th call of the method and returns the arguments of those calls
    public synchronized List<Object[]> await(String method, int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        List<Object[]> found = calls(method);
        // wait(left) can return early or spuriously, so each pass rescans the log and recomputes
        // the remaining time, and the test fails once the 5 s deadline has passed.
        while (found.size() < count) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                fail(method + " called " + found.size() + " times, expected " + count);
            }
            wait(left);
            found = calls(method);
        }
        return found;
    }

    public synchronized List<Object[]> calls(String method) {
        List<Object[]> found = new ArrayList<>();
        for (Object[] call : calls) {
            if (call[0].equals(method)) {
                // The method name at index 0 is dropped, so callers index arguments from 0; for
                // example, a logged call {"result", tag} comes back as {tag}.
                Object[] args = new Object[call.length - 1];
                System.arraycopy(call, 1, args, 0, args.length);
                found.add(args);
            }
        }
        return found;
    }

    public synchronized void clear() {
        calls.clear();
    }
}
