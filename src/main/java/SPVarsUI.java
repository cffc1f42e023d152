/**
 * <p>Description: Stores all the variables that come from the User Interface 
 * </p>
 *
 */
public class SPVarsUI {
  protected double time,recordInterval,timecounter,nRunTime, sd,dd,tvol,tarea,k,rp,sr,sf,dr,mu_o,kp,m,mu_d,rorg,rs,
          as,hs,ws,srs,sfs,ks,drs,speedFollmi;
  private boolean follmi,comet,follmiFast, mcgowran,randomscen;
  private int studentId;
  private double[] y;


public SPVarsUI()
{

  // y must be allocated before setInitialDefaults runs, and Global.nequ must be at least 6, since
  // y[0] to y[5] are written there.
  y = new double[Global.nequ];
  //setting initial default values for our scenarios
  studentId=99;
  setInitialDefaults();
  setTimeDefaults();
  setParameterDefaults();
  // setScenariosDefaults also calls setTimeDefaults, so time and recordInterval end up at their
  // defaults either way.
  setScenariosDefaults();
}

/**
 * setRunTime
 *
 * @param t double
 */
public void setRunTime(double t)
{
  time=t;
}

/**
 * getRunTime
 *
 * @return double
 */
public double getRunTime()
{
  return time;
}

/**
 * setRecordInterval
 *
 * @param t double
 */
public void setRecordInterval(double t)
{
  recordInterval=t;
}
/**
 * getRecordInterval
 *
 * @return double
 */
public double getRecordInterval()
{
  return recordInterval;
}

/**
 * setTimeDefaults
 */
public void setTimeDefaults()
{
  time = 200.0;
  recordInterval = 1000.0;
}


/*Functions for tarea and tvol*/

public double getTAREA() {
  return tarea;
}
public void setTAREA(double value) {
  tarea = value;
}

public double getTVOL() {
   return tvol;

 }
public void setTVOL(double value) {
tvol = value;
 }



/**
 * setSD
 *
 * @param d double
 */
public void setSD(double d)
{
  sd = d;
}

/**
 * getSD
 *
 * @return double
 */
public double getSD()
{
  return sd;
}

/**
 * setDD
 *
 * @param d double
 */
public void setDD(double d)
{
  dd = d;
}

/**
 * getDD
 *
 * @return double
 */
public double getDD()
{
  return dd;
}

/**
 * setK
 *
 * @param d double
 */
public void setK(double d)
{
  k = d;
}

/**
 * getK
 *
 * @return double
 */
public double getK()
{
  return k;
}
/**
 * setRP
 *
 * @param d double
 */
public void setRP(double d)
{
  rp = d;
}

/**
 * getRP
 *
 * @return double
 */
public double getRP()
{
  return rp;
}

/**
 * setSR
 *
 * @param d double
 */
public void setSR(double d)
{
  sr = d;
  // dr is kept as the remainder 1 - sr - sf, so setting sr or sf in either order leaves it
  // consistent with both. No check keeps it non-negative: sr=0.99 with sf=0.02 gives dr=-0.01.
  dr=1-sr-sf;
}

/**
 * getSR
 *
 * @return double
 */
public double getSR()
{
  return sr;
}

/**
 * setSF
 *
 * @param d double
 */
public void setSF(double d)
{
  sf = d;
  dr=1-sr-sf;
}

/**
 * getSF
 *
 * @return double
 */
public double getSF()
{
  return sf;
}

/**
 * getDR
 *
 * @return double
 */
public double getDR()
{
  return dr;
}



/**
 * setMU_O
 *
 * @param d double
 */
public void setMU_O(double d)
{
  mu_o= d;
}

/**
 * getMU_O
 *
 * @return double
 */
public double getMU_O()
{
  return mu_o;
}

/**
 * setKP
 *
 * @param d double
 */
public void setKP(double d)
{
  kp = d;
}

/**
 * getKP
 *
 * @return double
 */
public double getKP()
{
  return kp;
}

/**
 * setM
 *
 * @param d double
 */
public void setM(double d)
{
  m = d;
}

/**
 * getM
 *
 * @return double
 */
public double getM()
{
  return m;
}
/**
 * setMU_D
 *
 * @param d double
 */
public void setMU_D(double d)
{
  mu_d = d;
}

/**
 * getMU_D
 *
 * @return double
 */
public double getMU_D()
{
  return mu_d;
}
/**
 * setRORG
 *
 * @param d double
 */
public void setRORG(double d)
{
  rorg = d;
}

/**
 * getRORG
 *
 * @return double
 */
public double getRORG()
{
  return rorg;
}



/**
 * setRS
 *
 * @param d double
 */
public void setRS(double d)
{
  rs = d;
}

/**
 * getRS
 *
 * @return double
 */
public double getRS()
{
  return rs;
}

/**
 * setAS
 *
 * @param d double
 */
public void setAS(double d)
{
  as = d;
}

/**
 * getAS
 *
 * @return double
 */
public double getAS()
{
  return as;
}

/**
 * setHS
 *
 * @param d double
 */
public void setHS(double d)
{
  hs = d;
}

/**
 * getHS
 *
 * @return double
 */
public double getHS()
{
  return hs;
}

/**
 * setWS
 *
 * @param d double
 */
public void setWS(double d)
{
  ws = d;
}

/**
 * getWS
 *
 * @return double
 */
public double getWS()
{
  return ws;
}

/**
 * setKS
 *
 * @param d double
 */
public void setKS(double d)
{
  ks = d;
}

/**
 * getKS
 *
 * @return double
 */
public double getKS()
{
  return ks;
}
/**
 * setSRS
 *
 * @param d double
 */
public void setSRS(double d)
{
  // drs is kept as 1 - srs - sfs on every change of srs or sfs; with the defaults that is 1 - 0.50
  // - 0.025 = 0.475.
  srs = d;
  drs=1-srs-sfs;
}

/**
 * getSRS
 *
 * @return double
 */
public double getSRS()
{
  return srs;
}

/**
 * setSFS
 *
 * @param d double
 */
public void setSFS(double d)
{
  sfs = d;
  drs=1-srs-sfs;
}

/**
 * getSFS
 *
 * @return double
 */
public double getSFS()
{
  return sfs;
}

/**
 * getDRS
 *
 * @return double
 */
public double getDRS()
{
  return drs;
}
public void setParameterDefaults()
{
  sd = 500;
  // dd is derived from sd only here: 3730 - 500 = 3230. A later setSD leaves dd unchanged.
  dd=3730-sd;
  // 1350.0*1e15 gives 1.35e18.
  tvol=1350.0*1e15; 
  tarea=362.0; 
 k =    3.0;
 rp=    0.2; 
 sr=    0.95;
 sf=    0.002;
 // With the defaults, dr = 1 - 0.95 - 0.002 = 0.048.
 dr=    1-sr-sf;
 mu_o=0.250;
 kp= 0.03;
 m=   0.20;
 mu_d=0.260;
 rorg=16.0;
 rs=  0.015;
 as=  0.0015;
 hs=  0.0006;
 ws=  0.0012;
 ks=  0.0005;
 sfs= 0.0250;
 srs= 0.50;
 drs=  1-srs-sfs;
}

/**
 * getY
 *
 * @param i int
 * @return double
 */
public double getY(int i)
{
  // i must lie in 0 to Global.nequ - 1, or an ArrayIndexOutOfBoundsException is thrown.
  return y[i];
}

/**
* setY
*
* @param i int
* @param b double
*/
public void setY(int i, double b) {
       y[i] = b;

   }
/**
 * setInitialDefaults
 */
public void setInitialDefaults()
{
  y[0] =  1.49;
  y[1] =  1.25;
  y[2] =  0.12;
  y[3] =  1.67;
  y[4] =  1.72;
  y[5] =  118.2;

}

/**
 * setFollmi
 *
 * @param b boolean
 */
public void setFollmi(boolean b)
{
  follmi = b;
}

/**
 * getFollmi
 *
 * @return boolean
 */
public boolean getFollmi()
{
  return follmi;
}

/**
 * setComet
 *
 * @param b boolean
 */
public void setComet(boolean b)
{
  comet = b;
}

/**
 * getComet
 *
 * @return boolean
 */
public boolean getComet()
{
  return comet;
}

/**
 * setMcGowran
 *
 * @param b boolean
 */
public void setMcGowran(boolean b)
{
  mcgowran = b;
}

/**
 * getMcGowran
 *
 * @return boolean
 */
public boolean getMcGowran()
{
  return mcgowran;
}

/**
 * setRandomScen
 *
 * @param b boolean
 */
public void setRandomScen(boolean b)
{
  randomscen = b;
}

/**
 * getRandomScen
 *
 * @return boolean
 */
public boolean getRandomScen()
{
  return randomscen;
}

/**
 * setSpeedFollmi
 *
 * @param d double
 */
public void setSpeedFollmi(double d)
{
  speedFollmi = d;
}
/**
 * getSpeedFollmi
 *
 * @return double
 */
public double getSpeedFollmi()
{
  return speedFollmi;
}


/**
 * setScenariosDefaults
 */
public void setScenariosDefaults()
{
   follmi=false;
   follmiFast =false;
   comet =false;
   mcgowran=false;
   randomscen=false;
   setSpeedFollmi(10000.0);
   // This resets time and recordInterval along with the scenario flags, so any run time set
   // earlier is lost.
   setTimeDefaults();
  
}


/**
 * setStudentId
 *
 * @param i int
 */
public void setStudentId(int i)
{
  studentId = i;
}

/**
 * getStudentId
 *
 * @return int
 */
public int getStudentId()
{
  return studentId;
}



}
