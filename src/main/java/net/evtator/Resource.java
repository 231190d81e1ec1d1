/*
 * Pairs a result body with an error; fromError fills only the error.
 */
package net.evtator;

public class Resource<T> {

  public T data;
  public Throwable error;

  public static <T> Resource fromError(Throwable throwable){
    Resource resource = new Resource();
    resource.error = throwable;
    return resource;
  }
}
