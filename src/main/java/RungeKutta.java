/*****************************************************************************
 ** Adaptive step-size Runge-Kutta integration of a system of ordinary
 ** differential equations, using the Cash-Karp coefficients.
 ******************************************************************************/
public class RungeKutta
{
	/**
	 * The 0.9 factor keeps each new step a little below the size predicted from the error.
	 */
	private static double SAFETY = 0.9 ;

	/*************************************************************************
	 ** Integrates the system from <code>x</code> to <code>xf</code> with
	 ** adaptive step size control.
	 ** @param d The class that provides the derivatives
	 ** @param x left hand end point
	 ** @param y variable values at <code>x</code>
	 ** @param xf right hand end point
	 ** @param h trial step size
	 ** @param absoluteTol Absolute truncation error tolerance.
	 ** @param relTol Relative truncation error tolerance.
	 ** @param maxIter maximum number of step attempts
	 ** @exception ArithmeticException if more than <code>maxIter</code>
	 ** step attempts are needed
	 ** @return array of variable values at <code>xf</code>
	 *************************************************************************/
	public static double[] cashKarp(DerivnFunction d, double x, double[]y, double xf, double h, double absoluteTol, double relTol, int maxIter)
	{
		// The caller's y is never modified. All work is done on yLocal.
		int n=y.length; // number of equations to solve
		double[]k1=new double[n]; // set up variable arrays
		double[]k2=new double[n];
		double[]k3=new double[n];
		double[]k4=new double[n];
		double[]k5=new double[n];
		double[]k6=new double[n];
		double[]yLocal=new double[n];
		double[]y4=new double[n];
		double[]y5=new double[n];
		double[]ytemp=new double[n];

		int loopCount=0;

		// local working copy so the input array is not altered
		for ( int i=0; i<n; i++) {
			yLocal[i]=y[i];
		}

		double xCur=x;

		// A first trial step longer than the interval is clipped in the same way as the steps
		// after it, so that no step passes xf.
		if (xCur+h>xf) {
			h=xf-xCur;
		}

		// If x >= xf, a copy of y is returned without any derivative calls. maxIter counts both
		// accepted and rejected attempts.
		while ( xCur<xf) {
			if ( ++loopCount>maxIter) {
				throw new ArithmeticException("Maximum number of iterations exceeded");
			}

			// Only this first evaluation passes stage 1, and Derivn1 records plot data only on
			// stage 1. The other stages are 2, 3, 5, 6 and 7.
			double[]f=d.derivn(xCur, yLocal, 1);

			for ( int i=0; i<n; i++) {
				k1[i]=h*f[i]; // set the k1 values
			}

			for ( int i=0; i<n; i++) {
				ytemp[i]=yLocal[i]+k1[i]/5.0;
			}

			f=d.derivn(xCur+h/5.0, ytemp, 2);

			for ( int i=0; i<n; i++) {
				k2[i]=h*f[i]; // set the k2 values
			}

			for ( int i=0; i<n; i++) {
				ytemp[i]=yLocal[i]+(3.0*k1[i]+9.0*k2[i])/40.0;
			}

			f=d.derivn(xCur+3.0*h/10.0, ytemp, 3);

			for ( int i=0; i<n; i++) {
				k3[i]=h*f[i]; // set the k3 values
			}

			for ( int i=0; i<n; i++) {
				ytemp[i]=yLocal[i]+(3.0*k1[i]-9.0*k2[i]+12.0*k3[i])/10.0;
			}

			f=d.derivn(xCur+3.0*h/5.0, ytemp, 5);

			for ( int i=0; i<n; i++) {
				k4[i]=h*f[i]; // set the k4 values
			}

			for ( int i=0; i<n; i++) {
				ytemp[i]=yLocal[i]-11.0*k1[i]/54.0+5.0*k2[i]/2.0
					-70.0*k3[i]/27.0+35.0*k4[i]/27.0;
			}

			f=d.derivn(xCur+h, ytemp, 6);

			for ( int i=0; i<n; i++) {
				k5[i]=h*f[i]; // set the k5 values
			}

			for ( int i=0; i<n; i++) {
				ytemp[i]=yLocal[i]+1631.0*k1[i]/55296.0+175.0*k2[i]/512.0
					+575.0*k3[i]/13824.0+44275.0*k4[i]/110592.0
					+253.0*k5[i]/4096.0;
			}

			f=d.derivn(xCur+7.0*h/8.0, ytemp, 7);

			for ( int i=0; i<n; i++) {
				k6[i]=h*f[i]; // set the k6 values
			}

			double errmax=0.0;

			for ( int i=0; i<n; i++) {
				// The fifth-order result is the one kept. The fourth-order result is used only to
				// estimate the error.
				y5[i]=yLocal[i]+2825.0*k1[i]/27648.0+18575.0*k3[i]/48384.0
					+13525.0*k4[i]/55296.0+277.0*k5[i]/14336.0
					+k6[i]/4.0;
				y4[i]=yLocal[i]+37.0*k1[i]/378.0+250.0*k3[i]/621.0
					+125.0*k4[i]/594.0+512.0*k6[i]/1771.0;

				// Each component is scaled by its allowed error. For example, y5 = 2 with relTol
				// 1e-3 and absTol 1e-6 allows 0.002001. errmax <= 1 means every component is
				// within tolerance.
				errmax=Math.max(errmax,
					Math.abs(y4[i]-y5[i])/(Math.abs(y5[i])*relTol+absoluteTol));
			}

			if (errmax<=1.0) { // accept step and grow step size
				xCur+=h;
				// For example, errmax 0.01 gives 0.9 * 2.51, about 2.26. errmax 0 gives Infinity,
				// which is capped at 4. An accepted step never shrinks h.
				double htemp=SAFETY*Math.pow(errmax, -0.2);

				if (htemp>4.0) {
					h*=4.0;
				}
				else if (htemp>1.0) {
					h*=htemp;
				}

				// The step is clipped so that the last accepted step ends exactly at xf.
				if (xCur+h>xf) {
					h=xf-xCur;
				}

				// The clone is needed because y5 is overwritten on the next attempt.
				yLocal=y5.clone();
				continue;
			}

			// error was too large, reduce step size
			double htemp=SAFETY*Math.pow(errmax, -0.25);

			// For example, errmax 10 gives 0.9 * 10^-0.25, about 0.51. A single rejection never
			// cuts h below one tenth of its size. The step is retried from the same xCur.
			if (htemp<0.1) {
				h*=0.1;
				continue;
			}
			h*=htemp;
		}
		return yLocal;
	}
}
