/*
 * Turns a service interface method into a Retrofit ServiceMethod. It parses the method's
 * annotations into a RequestFactory and rejects return types that contain type variables or
 * wildcards, or that are void. Every other method is passed on to
 * HttpServiceMethod.parseAnnotations.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

public abstract class ServiceMethod<T> {
   public abstract T invoke(Object[] args);

   public static <T> ServiceMethod<T> parseAnnotations(Retrofit retrofit, Method method) {
      RequestFactory requestFactory = RequestFactory.parseAnnotations(retrofit, method);
      Type returnType = method.getGenericReturnType();
      if (Utils.hasUnresolvableType(returnType)) {
         throw Utils.methodError(method, "Method return type must not include a type variable or wildcard: %s", new Object[]{returnType});
      } else if (returnType == void.class) {
         throw Utils.methodError(method, "Service methods cannot return void.");
      } else {
         return HttpServiceMethod.parseAnnotations(retrofit, method, requestFactory);
      }
   }
}
