package yiqi.bazi.yiwen;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class Runner {
    public static void main(String[] args) throws Exception {
        int fails = 0;
        for (String a : args) {
            String[] p = a.split("#");
            Class<?> c = Class.forName("yiqi.bazi.yiwen." + p[0]);
            Request r = p.length > 1 ? Request.method(c, p[1]) : Request.aClass(c);
            Result res = new JUnitCore().run(r);
            for (Failure f : res.getFailures()) {
                System.out.println("FAIL " + f.getTestHeader());
                System.out.println(f.getTrace());
            }
            System.out.println("== " + a + ": run " + res.getRunCount() + ", failed " + res.getFailureCount());
            fails += res.getFailureCount();
        }
        System.exit(fails == 0 ? 0 : 1);
    }
}
