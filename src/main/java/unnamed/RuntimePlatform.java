/*
 * Picks the runtime environment once, when the class loads, and getPlatform exposes it along with
 * the matching call adapter and converter factories, callback executor and default-method support.
 * detectPlatform chooses Android when android.os.Build loads and SDK_INT is nonzero, then Java 8
 * when java.util.Optional loads, and falls back to this base class. The base gives the narrowest
 * answers: no callback executor, no default-method support and support level 0. Android gates the
 * Java 8 features on API level N.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

public class RuntimePlatform {
    public static final RuntimePlatform instance = detectPlatform();

    @IgnoreJRERequirement
    public static class Java8Platform extends RuntimePlatform {
        @Override
        public List<? extends BodyConverter.Factory> createConverterFactories() {
            return Collections.singletonList(OptionalBodyConverterFactory.INSTANCE);
        }

        @Override
        public Object invokeDefaultMethod(Method method, Class<?> cls, Object obj, Object... objArr) throws Throwable {
            Constructor declaredConstructor = MethodHandles.Lookup.class.getDeclaredConstructor(Class.class, Integer.TYPE);
            declaredConstructor.setAccessible(true);
            // A Lookup for cls is built through a private constructor opened with setAccessible.
            // unreflectSpecial then calls method's own body without virtual dispatch, bound to obj
            // and given objArr.
            return ((MethodHandles.Lookup) declaredConstructor.newInstance(cls, -1)).unreflectSpecial(method, cls).bindTo(obj).invokeWithArguments(objArr);
        }

        @Override
        public boolean isDefaultMethod(Method method) {
            return method.isDefault();
        }

        @Override
        public List<? extends RequestAdapter.Factory> createCallAdapterFactories(Executor executor) {
            // Java 8 gets two factories, the future adapter ahead of the callback adapter, in an
            // unmodifiable list.
            ArrayList factories = new ArrayList(2);
            factories.add(FutureAdapterFactory.INSTANCE);
            factories.add(new CallbackAdapterFactory(executor));
            return Collections.unmodifiableList(factories);
        }

        @Override
        public int getSupportLevel() {
            return 1;
        }
    }

    public static RuntimePlatform detectPlatform() {
        try {
            Class.forName("android.os.Build");
            // A zero SDK_INT falls through to the Java 8 check even though Build loaded.
            if (Build.VERSION.SDK_INT != 0) {
                return new AndroidPlatform();
            }
        } catch (ClassNotFoundException ignored) {}
        try {
            Class.forName("java.util.Optional");
            return new Java8Platform();
        } catch (ClassNotFoundException notFound) {
            return new RuntimePlatform();
        }
    }

    public static RuntimePlatform getPlatform() {
        return instance;
    }

    public List<? extends RequestAdapter.Factory> createCallAdapterFactories(Executor executor) {
        return Collections.singletonList(new CallbackAdapterFactory(executor));
    }

    public List<? extends BodyConverter.Factory> createConverterFactories() {
        return Collections.emptyList();
    }

    public Executor defaultCallbackExecutor() {
        // null means no callback executor; only the Android platform supplies one.
        return null;
    }

    public Object invokeDefaultMethod(Method method, Class<?> cls, Object obj, Object... objArr) throws Throwable {
        throw new UnsupportedOperationException();
    }

    public boolean isDefaultMethod(Method method) {
        return false;
    }

    public int getSupportLevel() {
        return 0;
    }

    public static class AndroidPlatform extends RuntimePlatform {

        public static class MainThreadExecutor implements Executor {
            public final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable runnable) {
                // Runnables are posted to the main looper's handler, so they run on the main
                // thread.
                this.handler.post(runnable);
            }
        }

        @Override
        public Executor defaultCallbackExecutor() {
            return new MainThreadExecutor();
        }

        @Override
        public List<? extends BodyConverter.Factory> createConverterFactories() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Collections.singletonList(OptionalBodyConverterFactory.INSTANCE) : Collections.emptyList();
        }

        @Override
        @IgnoreJRERequirement
        public boolean isDefaultMethod(Method method) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return false;
            }
            return method.isDefault();
        }

        @Override
        public List<? extends RequestAdapter.Factory> createCallAdapterFactories(Executor executor) {
            // Android requires a non-null executor and fails with AssertionError otherwise; the
            // base and Java 8 versions pass it on unchecked.
            if (executor == null) {
                throw new AssertionError();
            }
            CallbackAdapterFactory callbackFactory = new CallbackAdapterFactory(executor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API N both factories are returned, with the future adapter first; below N
                // only the callback factory is returned.
                return Arrays.asList(new RequestAdapter.Factory[]{FutureAdapterFactory.INSTANCE, callbackFactory});
            }
            return Collections.singletonList(callbackFactory);
        }

        @Override
        public int getSupportLevel() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? 1 : 0;
        }
    }
}
