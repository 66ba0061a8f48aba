// Stand-in for RxJava 2's BehaviorSubject under the shrunk name b_2 (shrunk name): b(T) is onNext, passed to a real BehaviorSubject.
package io.reactivex.subjects;

public final class b_2<T> {
    private final BehaviorSubject<T> subject = BehaviorSubject.create();

    public void b(T value) {
        subject.onNext(value);
    }
}
