package jdbcconnect;

/**
 * Runs each argument but the last as a statement in the 'Samples' namespace, then prints the
 * fields of the last one as a query and the pool count.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		jPool pool = new jPool();
		// With no arguments, args[args.length - 1] throws ArrayIndexOutOfBoundsException before
		// any query runs.
		for (int i = 0; i < args.length - 1; i++) {
			pool.Get_dbconnection().createStatement().execute(args[i]);
		}
		System.out.println(pool.Query(args[args.length - 1]));
		System.out.println("Pool count: " + pool.checkPoolCount());
		pool.ClosePool();
	}
}
