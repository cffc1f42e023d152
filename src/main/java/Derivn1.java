// Derivative function of the algae/diatom nutrient model, evaluated by the
// Runge-Kutta integrator for each step

class Derivn1 implements DerivnFunction {

    //-----------------------------------------------------------------------------
    public double[] derivn(double curTime, double[] y, int stage) {

        //variables that are controlable by the user in the interface
        double surfaceDepth     = Global.modelSim.getSD();
        // Every parameter is fetched from Global.modelSim on each call into local copies, so the
        // scenario code below can scale k, rp, rs or ws for a time window without changing the
        // stored settings. Once curTime leaves the window, the next call sees the unscaled value
        // again.
        double deepDepth        = Global.modelSim.getDD();
        double tarea            = Global.modelSim.getTAREA();
        double k                = Global.modelSim.getK();
        double sr               = Global.modelSim.getSR();
        double sf               = Global.modelSim.getSF();
        double dr               = Global.modelSim.getDR();
        double rp               = Global.modelSim.getRP();
        double mu_O             = Global.modelSim.getMU_O();
        double kp               = Global.modelSim.getKP();
        double m                = Global.modelSim.getM();
        double mu_D             = Global.modelSim.getMU_D();
        double rorg             = Global.modelSim.getRORG();
        double rs               = Global.modelSim.getRS();
        double as               = Global.modelSim.getAS();
        double hs               = Global.modelSim.getHS();
        double ws               = Global.modelSim.getWS();
        double ks               = Global.modelSim.getKS();
        double srs              = Global.modelSim.getSRS();
        double sfs              = Global.modelSim.getSFS();
        double drs              = Global.modelSim.getDRS();

        //temporary model variables
        double[] dy = new double[y.length];

        //when using Runge Kutta steps variables in y change
        double algae            = y[0];
        // The six state slots are fixed by position, and the same indices are used for dy below
        // and for the plotted series, so reordering one means reordering all three.
        double diatoms          = y[1];
        double surP             = y[2];
        double surS             = y[3];
        double deepP            = y[4];
        double deepS            = y[5];

        //Random changes to model scenario
        if (Global.modelGui.getRandomScen()) {

            // The student ID selects which single parameter is scaled in each of four time
            // windows. IDs outside 0 to 9 hit the default branch, which prints a message on every
            // call inside a window and leaves all parameters unchanged.
            int studentID = Global.modelGui.getStudentId();

            // The window bounds are strict, so curTime of exactly 200000 or 400000 uses unscaled
            // values. For example, ID 3 doubles k at curTime 300000 and halves rs between 600000
            // and 800000.
            if (curTime > 200000 && curTime < 400000) {
                switch (studentID) {
                    case 0: ws *= 2.0;
                        break;
                    case 1: rp *= 2.0;
                        break;
                    case 2: rs *= 0.5;
                        break;
                    case 3: k *= 2.0;
                        break;
                    case 4: ws *= 2.0;
                        break;
                    case 5: rp *= 0.5;
                        break;
                    case 6: rs *= 2.0;
                        break;
                    case 7: k *= 2.0;
                        break;
                    case 8: ws *= 0.5;
                        break;
                    case 9: rp *= 0.5;
                        break;
                        default: {
                            System.out.println("Error in Random Scenario");
                    }
                }
            }
            else if (curTime > 600000 && curTime < 800000) {
                switch (studentID) {
                    case 0: k *= 0.5;
                        break;
                    case 1: ws *= 2.0;
                        break;
                    case 2: rp *= 2.0;
                        break;
                    case 3: rs *= 0.5;
                        break;
                    case 4: k *= 0.5;
                        break;
                    case 5: ws *= 2.0;
                        break;
                    case 6: rp *= 2.0;
                        break;
                    case 7: rs *= 0.5;
                        break;
                    case 8: k *= 2.0;
                        break;
                    case 9: ws *= 2.0;
                        break;
                        default: {
                            System.out.println("Error in Random Scenario");
                    }
                }
            }
            else if (curTime > 1000000 && curTime < 1200000) {
                switch (studentID) {
                    case 0: rp *= 0.5;
                        break;
                    case 1: rs *= 0.5;
                        break;
                    case 2: k *= 0.5;
                        break;
                    case 3: ws *= 0.5;
                        break;
                    case 4: rp *= 2.0;
                        break;
                    case 5: rs *= 0.5;
                        break;
                    case 6: k *= 0.5;
                        break;
                    case 7: ws *= 2.0;
                        break;
                    case 8: rp *= 2.0;
                        break;
                    case 9: rs *= 0.5;
                        break;
                        default: {
                            System.out.println("Error in Random Scenario");
                    }
                }
                // In this window and the next, sr is recomputed so that sr, dr and sf sum to
                // exactly 1, replacing the value from getSR; in the first two windows sr stays as
                // read.
                sr = 1.0 - dr - sf;
            }
            else if (curTime > 1400000 && curTime < 1600000) {
                switch (studentID) {
                    case 0: rs *= 2.0;
                        break;
                    case 1: k *= 0.5;
                        break;
                    case 2: ws *= 2.0;
                        break;
                    case 3: rp *= 2.0;
                        break;
                    case 4: rs *= 0.5;
                        break;
                    case 5: k *= 2.0;
                        break;
                    case 6: ws *= 0.5;
                        break;
                    case 7: rp *= 0.5;
                        break;
                    case 8: rs *= 0.5;
                        break;
                    case 9: k *= 2.0;
                        break;
                        default: {
                            System.out.println("Error in Random Scenario");
                    }
                }
                sr = 1.0 - dr - sf;
            }
        }

        // ncyan and ndia come to 1e-12, the floor below which biomass is not remineralised, while
        // nonzeroFact keeps the remineralisation denominators above zero.
        double nonzeroFact = 1.0e-9;  // so divide-by-zero avoided
        double ncyan = nonzeroFact / 1000.0;
        double ndia = ncyan;

        // For positive kp and ks, each term rises from 0 toward 1 as its nutrient grows and equals
        // 0.5 when the concentration equals kp or ks.
        double termN = surP / (surP + kp);
        double termS = surS / (surS + ks);

        // Diatom uptake uses whichever term is smaller, so the scarcer nutrient sets its rate,
        // while algae uptake uses termN alone.
        double term1 = Math.min(termN, termS);  //"nutrient limitation"

        // termS / term1 is 1 when silicon gives the smaller term and above 1 otherwise, so the
        // ratio is rorg under silicon limitation and grows under phosphorus limitation. With termN
        // 0.5 and termS 0.8 it is 1.6 times rorg.
        double diatomSiPRatio = (rorg * termS * (1.0 / term1));

        // Subtracting the 1e-12 floor and clamping at zero leaves a population at or below the
        // floor with no remineralisation loss.
        double ncya = Math.max(0.00, (algae - ncyan));
        double ndiao = Math.max(0.00, (diatoms - ndia));

        // ALGAE phosphorus uptake
        double termAlgaePUptake = mu_O * termN * algae;

        // DIATOM uptake
        double termDiatomPUptake = mu_D * term1 * diatoms;

        // With the comet option on, uptake is zeroed only for 50000 < curTime < 100000 while
        // remineralisation below still runs, so dy[0] and dy[1] reduce to their loss terms over
        // that window.
        if (Global.modelGui.getComet() && curTime > 50000 && curTime < 100000) {
            // algae crash
            termAlgaePUptake = 0;
            // diatom crash
            termDiatomPUptake = 0;
        }

        // remineralisation, used for both the surface and the deep box
        double termAlgaeSURemineralisation = m * (ncya / (ncya + nonzeroFact)) * ncya;
        // The factor ncya / (ncya + 1e-9) is close to 1 for ordinary biomass and falls toward 0 as
        // biomass nears the floor; at ncya = 1e-9 it halves the rate m * ncya.
        double termDiatomSURemineralisation = m * (ndiao / (ndiao + nonzeroFact)) * ndiao;

        // Follmi
        double follmiInput;

        // With Follmi on, the phosphorus input comes from Global.modelSim.follmiData instead of
        // rp, read at position curTime / getSpeedFollmi().
        if (Global.modelGui.getFollmi()) {

            double follmiPosition = (curTime / Global.modelGui.getSpeedFollmi());
            int fIndex = (int)Math.floor(follmiPosition);
            // interpolate between neighbouring data points

            double fr = follmiPosition - Math.floor(follmiPosition); // the fraction to go back

            // Positions below 1000 interpolate linearly between entry fIndex and the next one, so
            // position 12.25 gives 0.75 * entry 12 + 0.25 * entry 13. Index 999 reads entry 1000,
            // so the table needs at least 1001 entries.
            if (fIndex < 1000) { // check if we are out of bounds for follmi input

                follmiInput = (1 - fr) * Global.modelSim.follmiData[fIndex]
                    + fr * Global.modelSim.follmiData[fIndex + 1];
            }
            else {
                // Past the table the last entry is held constant.
                follmiInput = Global.modelSim.follmiData[1000];
            }
        }
        else {
            // Without Follmi, rp is the input and may already be scaled by the random scenario
            // above.
            follmiInput = rp;
        }

        double rsMCG = rs;
        double kMCG = k;

        // The McGowran option changes rs and k in steps of curTime: unchanged below 1e6, rs
        // doubled until 3e6, rs times 1.5 with k halved until 7e6, then unchanged. It multiplies
        // values the random scenario may already have scaled, so at curTime 1.1e6 with student ID
        // 2 the scenario halves k and McGowran doubles rs.
        if (Global.modelGui.getMcGowran()) {

            if (curTime < 1e6) {
                // remain the same
                rsMCG = rs;
                kMCG = k;
            }
            else if (curTime < 3e6) {
                // double weathering of rocks
                rsMCG = rs * 2.0;
                kMCG = k;
            }
            else if (curTime < 7e6) {
                // 50% increase in weathering
                rsMCG = rs * 1.5;
                // 50% decrease in upwelling
                kMCG = k * 0.5;
            }
            else {
                // remain the same
                rsMCG = rs;
                kMCG = k;
            }
        }
        else {
            rsMCG = rs;
            kMCG = k;
        }

        // ALGAE
        dy[0] = termAlgaePUptake - termAlgaeSURemineralisation;

        // DIATOM
        dy[1] = termDiatomPUptake - termDiatomSURemineralisation;

        //Phosphorous surface
        dy[2] = (-termAlgaePUptake - termDiatomPUptake + termAlgaeSURemineralisation * sr + termDiatomSURemineralisation * sr) + ((kMCG * (deepP - surP)) / surfaceDepth) + follmiInput / surfaceDepth;

        //Silicon surface
        dy[3] = -(termDiatomPUptake * diatomSiPRatio) + (termDiatomSURemineralisation * (diatomSiPRatio) * srs) + kMCG * (deepS - surS) / surfaceDepth + rsMCG / surfaceDepth + as / surfaceDepth;

        //Deep phosphorous
        dy[4] = (termAlgaeSURemineralisation * dr) * ((surfaceDepth / deepDepth)) + (termDiatomSURemineralisation * dr) * ((surfaceDepth / deepDepth)) - (kMCG * (deepP - surP) / deepDepth);

        //Deep silicon
        dy[5] = (termDiatomSURemineralisation * diatomSiPRatio * drs) * ((surfaceDepth / deepDepth)) + hs / deepDepth + ws / deepDepth - (kMCG * (deepS - surS) / deepDepth);

        // Outputs are recorded only on stage 1, which cashKarp passes for the first evaluation at
        // each current point, and only once curTime has reached the record counter; rejected steps
        // re-evaluate stage 1 at the same point but find the counter already advanced.
        if ((stage == 1) && (curTime >= Global.modelSim.getTimecounter())) {
            // conversion factor from concentrations to fluxes
            double fluxScale = Global.modelSim.getSD() * Global.modelSim.getTAREA() / (1.e12);

            //calculate flux values
            double ff01 = (termAlgaePUptake + termDiatomPUptake) * fluxScale;
            // Remineralisation of both populations is split by sr, dr and sf into surface, deep
            // and sediment fluxes; sr and dr weight the same terms in dy[2] and dy[4].
            double ff02 = (termAlgaeSURemineralisation + termDiatomSURemineralisation) * sr * fluxScale;
            double ff03 = (termAlgaeSURemineralisation + termDiatomSURemineralisation) * dr * fluxScale;
            double ff04 = (termAlgaeSURemineralisation + termDiatomSURemineralisation) * sf * fluxScale;
            // These are the input and mixing rate terms of dy[2], converted by fluxScale.
            double ff05 = follmiInput / surfaceDepth * fluxScale;
            double ff06 = kMCG * (deepP - surP) / surfaceDepth * fluxScale;

            // Silicon uptake is diatom phosphorus uptake converted with the current Si:P ratio.
            double ff07 = termDiatomPUptake * diatomSiPRatio * fluxScale;

            //Diatom surface remineralisation
            double ff08 = termDiatomSURemineralisation * sr * fluxScale;
            //Diatom deep remineralisation
            double ff09 = termDiatomSURemineralisation * dr * fluxScale;
            //Diatom sedimentation
            double ff10 = termDiatomSURemineralisation * diatomSiPRatio * sfs * fluxScale;
            //Silica inputs
            double ff11 = (rsMCG + as + hs + ws) / surfaceDepth * fluxScale;
            //Silica mixing
            double ff12 = kMCG * (deepS - surS) / surfaceDepth * fluxScale;

            //Si surface remineralization
            double ff14 = termDiatomSURemineralisation * srs * diatomSiPRatio * fluxScale;
            //Si deep remineralization
            double ff15 = termDiatomSURemineralisation * drs * diatomSiPRatio * fluxScale;

            //Si sedimentation
            double ff16 = termDiatomSURemineralisation * sfs * diatomSiPRatio * fluxScale;

            // Diatoms as a percentage of total biomass; algae 3 and diatoms 1 give 25.
            double fractDiatom = diatoms / (algae + diatoms) * 100.0;

            // The factor 106 * 12 / 1000 equals 1.272 and is applied after fluxScale.
            double primaryProd = (termAlgaePUptake + termDiatomPUptake) * fluxScale * 106.0 * 12.0 / 1000.0; //conversion to tgC/yr

            // Export is the part of production not remineralised at the surface; with sr 0.9 it is
            // 10 percent of primaryProd.
            double exportProd = primaryProd * (1 - sr);

            double sp = surS / surP;
            double dp = deepS / deepP;

            // x axis in thousands of time units
            Global.seriesA.add((curTime / 1000.0), (y[0] * 1e6));
            // Biomass is plotted times 1e6 and nutrients times 1e3, all against curTime in
            // thousands. The F08 and F09 series add the silicon remineralisation flux to the
            // diatom one.
            Global.seriesD.add((curTime / 1000.0), (y[1] * 1e6));
            Global.seriesSP.add((curTime / 1000.0), (y[2] * 1e3));
            Global.seriesSS.add((curTime / 1000.0), (y[3] * 1e3));
            Global.seriesDP.add((curTime / 1000.0), (y[4] * 1e3));
            Global.seriesDS.add((curTime / 1000.0), (y[5] * 1e3));
            Global.seriesF01.add((curTime / 1000.0), (ff01));
            Global.seriesF02.add((curTime / 1000.0), (ff02));
            Global.seriesF03.add((curTime / 1000.0), (ff03));
            Global.seriesF04.add((curTime / 1000.0), (ff04));
            Global.seriesF05.add((curTime / 1000.0), (ff05));
            Global.seriesF06.add((curTime / 1000.0), (ff06));
            Global.seriesF07.add((curTime / 1000.0), (ff07));
            Global.seriesF08.add((curTime / 1000.0), (ff08 + ff14));
            Global.seriesF09.add((curTime / 1000.0), (ff09 + ff15));
            Global.seriesF10.add((curTime / 1000.0), (ff10));
            Global.seriesF11.add((curTime / 1000.0), (ff11));
            Global.seriesF12.add((curTime / 1000.0), (ff12));
            Global.seriesF13.add((curTime / 1000.0), (fractDiatom));
            Global.seriesF14.add((curTime / 1000.0), (primaryProd));
            Global.seriesF15.add((curTime / 1000.0), (exportProd));
            Global.seriesF16.add((curTime / 1000.0), (sp));
            Global.seriesF17.add((curTime / 1000.0), (dp));
            Global.seriesF18.add((curTime / 1000.0), (diatomSiPRatio));

            // Advancing by one interval rather than to curTime keeps samples on fixed multiples.
            // With counter 1000 and interval 1000, a call at 3500 records and sets 2000, and a
            // step at 3600 records again and sets 3000.
            Global.modelSim.setTimecounter(Global.modelSim.getTimecounter() + Global.modelSim.getRecordInterval());
        }

        // cashKarp multiplies these rates by its step size to form each stage.
        return dy;
    }
}
