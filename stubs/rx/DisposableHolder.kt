// RxJava 2's CompositeDisposable under the shrunk name the code uses.
package rx

typealias DisposableHolder = io.reactivex.disposables.CompositeDisposable
